package J4;

import K4.o_2;
import K4.p_2;
import K4.q_2;

/** Call handler of a channel owner: kind 7 text input, kind 0 platform views. */
public class i_2 implements p_2 {
    public i_2(int kind, Object owner) {
    }

    @Override
    public void onMethodCall(o_2 call, q_2 result) {
        // No method of these channels is served by this app.
        ((m_2) result).b();
    }
}
