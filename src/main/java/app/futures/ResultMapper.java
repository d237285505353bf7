package app.futures;

import app.async.WorkerFuture;

public interface ResultMapper {
    /**
     * Maps an input to a further future, so async steps can be chained.
     */
    WorkerFuture apply(Object input);
}
