package G;

/** Told when a reader has an image to acquire. */
public interface i0_2 {
    void a(j0_2 reader);
}
