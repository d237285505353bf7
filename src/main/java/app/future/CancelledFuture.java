package app.future;

// The value a FutureResult holds once it has been cancelled.
public final class CancelledFuture {
}
