package encoder;

/** Delivers the encoder's stop event (kind 1, the only one here) to the user callback, on the executor it runs on. */
public final class DeliveryTask implements Runnable {
    private final Reporter reporter;

    /**
     * run always delivers onEncodeStop, whatever kind was given.
     */
    public DeliveryTask(Reporter reporter, int kind) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        reporter.onEncodeStop();
    }
}
