package app.camerax;

/** A Dart-side instance, known by its identifier. */
public class InstanceRef {
    /**
     * The key under which the instance controller keeps the object.
     */
    public final long identifier;

    public InstanceRef(long identifier) {
        this.identifier = identifier;
    }
}
