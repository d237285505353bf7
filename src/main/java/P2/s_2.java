package P2;

/** Key delegate; b holds its key responders. */
public class s_2 {
    public final Object b;

    public s_2(Object responders) {
        b = responders;
    }
}
