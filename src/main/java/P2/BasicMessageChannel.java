package P2;

/** A message channel's setup; c is its codec (a K4.MessageCodec). */
public class BasicMessageChannel {
    public final Object c;

    public BasicMessageChannel(Object codec) {
        c = codec;
    }
}
