package app.function;

// Takes one value; implemented by the callbacks that a surface request or a recorder hands its results to.
public interface Consumer {
    /**
     * The value's type depends on the producer, and implementations cast it.
     */
    void accept(Object value);
}
