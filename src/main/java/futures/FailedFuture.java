package futures;

import app.future.FutureResult;

/** A future that is complete from the start. Kind 1: failed with the error. */
public final class FailedFuture extends FutureResult {
    public FailedFuture(int kind, Throwable error) {
        switch (kind) {
            case 1:
                setException(error);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
