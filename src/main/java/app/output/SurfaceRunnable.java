package app.output;

// A task for a video output (kind 2): the output takes a new surface request.
public final class SurfaceRunnable implements Runnable {
    private final SurfaceOwner owner;
    private final SurfaceRequest request;

    public SurfaceRunnable(SurfaceOwner owner, SurfaceRequest request, int kind) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // Overwrites any earlier request; with several tasks queued, the last one to run wins.
        owner.surfaceRequest = request;
    }
}
