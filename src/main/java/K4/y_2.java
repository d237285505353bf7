package K4;

/** The standard method codec (platform views channel). */
public final class y_2 {
    public static final y_2 a = new y_2();

    private y_2() {
    }
}
