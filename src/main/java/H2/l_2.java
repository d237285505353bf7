package H2;

/** The token that starts and stops one work id. */
public class l_2 {
    public final P2.j a;

    public l_2(P2.j id) {
        a = id;
    }
}
