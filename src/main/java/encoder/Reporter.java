package encoder;

/** The encoder's user callback: it hears errors, and that encoding has stopped. */
public interface Reporter {
    void report(ErrorInfo info);

    /**
     * DeliveryTask calls this on whichever executor runs it.
     */
    void onEncodeStop();
}
