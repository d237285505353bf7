package P2;

/** Holds b, a surface processor node (an app.media.PreviewController). */
public class SurfaceProcessorNode {
    public final Object b;

    public SurfaceProcessorNode(Object node) {
        b = node;
    }
}
