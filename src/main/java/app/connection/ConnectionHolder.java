package app.connection;

import app.messaging.MessageChannel;

// The messenger and the codec that a registrar's pigeon calls use.
public class ConnectionHolder {
    public final Object messenger;
    /**
     * Fixed at construction, so every pigeon call of the registrar uses the same codec.
     */
    private final MessageChannel codec;

    public ConnectionHolder(Object messenger, MessageChannel codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public MessageChannel getCodec() {
        return codec;
    }
}
