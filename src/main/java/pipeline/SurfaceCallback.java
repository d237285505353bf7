package pipeline;

/** The timebase of the timestamps an encoder input gets; the encoder config carries it as its input. */
public final class SurfaceCallback {
}
