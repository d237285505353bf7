package K4;

import C4.b_2;

/** A named method channel on a messenger. */
public class r_2 {
    public final String name;
    public p_2 handler;
    private final b_2 messenger;

    public r_2(b_2 messenger, String name, Object codec) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the call handler and binds this channel on the messenger. */
    public void b(p_2 handler) {
        this.handler = handler;
        messenger.a(name, this);
    }
}
