package app.registry;

// The version of the saved registry state.
public final class RegistryState {
    /**
     * A compile-time constant, so code that reads it gets the value inlined at build time.
     */
    public static final int version = 1;

    private RegistryState() {
    }
}
