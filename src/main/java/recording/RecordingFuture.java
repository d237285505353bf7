package recording;

import java.util.concurrent.ExecutionException;

/** A recording in progress; get() blocks until it ends. */
public interface RecordingFuture {
    /**
     * Blocks until the recording ends; interruption and failure surface as exceptions.
     */
    Object get() throws InterruptedException, ExecutionException;
}
