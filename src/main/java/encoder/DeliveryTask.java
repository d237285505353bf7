package encoder;

/** Delivers one encoder event to the user callback, on the executor it is run on. Kind 1: encoding stopped. */
public final class DeliveryTask implements Runnable {
    private final Reporter reporter;
    private final int kind;

    public DeliveryTask(Reporter reporter, int kind) {
        this.reporter = reporter;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                reporter.onEncodeStop();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
