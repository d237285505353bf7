package A;

import G.OnImageAvailableListener;
import G.ImageReaderProxy;

/** Passes image availability on with the owner as the reader, so images are taken through it. */
public class ForwardingImageAvailableListener implements OnImageAvailableListener {
    private final Object owner;
    private final OnImageAvailableListener listener;

    public ForwardingImageAvailableListener(Object owner, OnImageAvailableListener listener, int kind) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void a(ImageReaderProxy reader) {
        // The reader passed in is dropped; owner must itself be an ImageReaderProxy or this cast
        // throws.
        listener.a((ImageReaderProxy) owner);
    }
}
