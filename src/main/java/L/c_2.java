package L;

/** Info given to a wrapped image. */
public class c_2 {
    public final U.i_2 a;

    public c_2(U.i_2 info) {
        a = info;
    }
}
