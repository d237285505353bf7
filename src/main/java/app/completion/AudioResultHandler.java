package app.completion;

import app.future.FutureResult;
import concurrent.Completer;

// Completes a future with a value or an error.
public class AudioResultHandler implements Completer {
    public final FutureResult future = new FutureResult();

    /**
     * A null value still completes the future, with null as its result.
     */
    public void set(Object value) {
        future.set(value);
    }

    public void setException(Throwable error) {
        future.setException(error);
    }

    // The names the camera and task code complete it by.
    public void success(Object value) {
        set(value);
    }

    /**
     * The same as setException: only the first completion of any kind takes effect.
     */
    public void error(Throwable error) {
        setException(error);
    }
}
