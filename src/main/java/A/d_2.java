package A;

import Q.p_2;

/** Closes an output. */
public class d_2 implements Runnable {
    private final p_2 output;

    public d_2(int kind, p_2 output) {
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
    }
}
