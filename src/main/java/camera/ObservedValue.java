package camera;

/** A value published by a camera observable. */
public final class ObservedValue {
}
