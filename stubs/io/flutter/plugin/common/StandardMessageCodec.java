// Stand-in for Flutter's message codec (the Flutter engine is not here). Its encoding is plain: a
// message becomes the UTF-8 text of its string form, which the Dart-side stand-in (engine.Engine.DartSide)
// decodes back to that text, so a run shows what was sent in readable form.
package io.flutter.plugin.common;

import app.messaging.MessageChannel;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class StandardMessageCodec implements K4.MessageCodec, MessageChannel {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return ByteBuffer.wrap(String.valueOf(message).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public ByteBuffer a(Object message) {
        return encodeMessage(message);
    }

    public String decodeMessage(ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.duplicate().get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
