package fragments;

/** A fragment operation whose view transition is running. */
public final class TransitionOperation {
}
