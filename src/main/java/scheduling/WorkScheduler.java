package scheduling;

import app.plugin.RecorderErrorHandler;

/** Schedules work; its launcher stops the work of a token. */
public class WorkScheduler {
    /**
     * Given at construction and never replaced.
     */
    public final RecorderErrorHandler launcher;

    public WorkScheduler(RecorderErrorHandler launcher) {
        this.launcher = launcher;
    }
}
