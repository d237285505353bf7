package P2;

/** Holds b, a surface processor node (an app.media.PreviewController). */
public class m_2 {
    public final Object b;

    public m_2(Object node) {
        b = node;
    }
}
