package capture;

import java.util.concurrent.Executor;
import plugin.OutputCallback;

/** Delivers the results of one capture request on its executor; outputCallback may be null. */
public class ResultProcessor {
    /**
     * Every result of the request is delivered on this executor.
     */
    public final Executor executor;
    public final OutputCallback outputCallback;

    public ResultProcessor(Executor executor, OutputCallback outputCallback) {
        this.executor = executor;
        this.outputCallback = outputCallback;
    }
}
