package app.completion;

/** Gets the completer of a new future; returns a label for that future. */
public interface FutureCompleter {
    /**
     * May complete the completer now or later; the return value is only a label.
     */
    Object completeFuture(AudioResultHandler completer);
}
