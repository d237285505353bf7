package media;

/** An input waiting for a preview controller to take it. */
public final class PendingInput {
}
