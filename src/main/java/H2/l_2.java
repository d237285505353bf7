package H2;

/** The token that starts and stops one work id. */
public class l_2 {
    public l_2(P2.j id) {
    }
}
