package P2;

/** Two values. */
public class ValuePair {
    public final Object b;
    public final Object c;

    public ValuePair(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
