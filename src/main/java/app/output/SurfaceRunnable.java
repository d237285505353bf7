package app.output;

// A task for a video output, chosen by kind. 2: the output takes a new surface request.
public final class SurfaceRunnable implements Runnable {
    private final SurfaceOwner owner;
    private final SurfaceRequest request;
    private final int kind;

    public SurfaceRunnable(SurfaceOwner owner, SurfaceRequest request, int kind) {
        this.owner = owner;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                owner.surfaceRequest = request;
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
