package U5;

/** An audio player. */
public interface f_2 {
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
    void f(V5.c_2 source);

    void g(boolean looping);

    void k(T5.a_2 attributes);

    /** Duration in ms, null when unknown. */
    Integer n();

    /** True for a live stream. */
    boolean o();

    void p(float speed);

    void q(int positionMs);

    void x(float left, float right);

    /** Current position in ms. */
    Integer y();

    void release();
}
