package K4;

import C4.BinaryMessenger;

/** A named method channel on a messenger. */
public class MethodChannel {
    public final String name;
    public MethodCallHandler handler;
    private final BinaryMessenger messenger;

    public MethodChannel(BinaryMessenger messenger, String name, Object codec) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the call handler and binds this channel on the messenger. */
    public void b(MethodCallHandler handler) {
        // The handler is set before binding, so messages arriving once bound find it; a later call
        // rebinds under the same name.
        this.handler = handler;
        messenger.a(name, this);
    }
}
