package J4;

/** Keeps the result that a pending request answers. */
public class h_2 {
    public final m_2 b;

    public h_2(int kind, m_2 result) {
        b = result;
    }
}
