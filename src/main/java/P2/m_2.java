package P2;

/** Holds b, a surface processor node (Q.g_2). */
public class m_2 {
    public final Object b;

    public m_2(Object node) {
        b = node;
    }
}
