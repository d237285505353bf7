package A;

import G.i0_2;
import G.j0_2;

/** Passes image availability on with the owner as the reader, so images are taken through it. */
public class g_2 implements i0_2 {
    private final Object owner;
    private final i0_2 listener;

    public g_2(Object owner, i0_2 listener, int kind) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void a(j0_2 reader) {
        listener.a((j0_2) owner);
    }
}
