package A;

import Q.p_2;

/** Closes an output. */
public class d_2 implements Runnable {
    public final int a;
    private final p_2 output;

    public d_2(int kind, p_2 output) {
        a = kind;
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
    }
}
