package F1;

/** A message: name, sender, two longs and the payload. */
public class EventMessage {
    public final String a;
    public final String b;
    public final long c;
    public final long d;
    public final byte[] e;

    public EventMessage(String name, String sender, long c, long d, byte[] payload) {
        a = name;
        b = sender;
        this.c = c;
        this.d = d;
        // The payload array is held as given; changes by its owner show through.
        e = payload;
    }
}
