package U5;

/** An audio player. */
public interface Player {
    /** Applies the stored playback rate. */
    void a();

    /** Pause. */
    void b();

    /** Reset. */
    void c();

    /** Stop. */
    void d();

    /** Prepare. */
    void e();

    /** Resets the player and sets the source. */
    void f(V5.UrlSource source);

    void g(boolean looping);

    void k(T5.AudioContextAndroid attributes);

    /** Duration in ms, null when unknown. */
    Integer n();

    /** True for a live stream. */
    boolean o();

    void p(float speed);

    /**
     * Seek target in ms, the same unit as n() and y().
     */
    void q(int positionMs);

    /**
     * Volume set separately for the left and right channels.
     */
    void x(float left, float right);

    /** Current position in ms. */
    Integer y();

    void release();
}
