package app.work;

// The result a stopped worker completes its future with, so the work is run again later.
public final class WorkerResult {
}
