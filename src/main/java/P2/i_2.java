package P2;

/** A message channel's setup; c is its codec (a K4.n_2). */
public class i_2 {
    public final Object c;

    public i_2(Object codec) {
        c = codec;
    }
}
