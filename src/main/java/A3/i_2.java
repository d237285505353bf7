package A3;

/** Keyboard manager; b is its key delegate (a P2.s_2), or null when there is none. */
public class i_2 {
    public Object b;

    public i_2(Object delegate) {
        b = delegate;
    }
}
