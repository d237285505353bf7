package futures;

import app.future.FutureResult;

/** A future that is complete from the start. Kind 1 (the only one here): failed with the error. */
public final class FailedFuture extends FutureResult {
    /**
     * The future has failed before the constructor returns, whatever kind is.
     */
    public FailedFuture(int kind, Throwable error) {
        setException(error);
    }
}
