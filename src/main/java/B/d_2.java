package B;

import Q.g_2;
import Q.p_2;

/** Hands an output to its node. */
public class d_2 implements Runnable {
    private final g_2 node;
    private final p_2 output;

    public d_2(g_2 node, p_2 output, int kind) {
        this.node = node;
        this.output = output;
    }

    @Override
    public void run() {
        node.c(output);
    }
}
