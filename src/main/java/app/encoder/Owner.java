package app.encoder;

// An encoder and its internal state.
public class Owner {
    public final StateHolder encoder;

    public Owner(StateHolder encoder) {
        // The state holder is fixed for the owner's lifetime.
        this.encoder = encoder;
    }
}
