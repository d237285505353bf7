package U5;

/** A player as Dart sees it: its id, audio context and playback rate; events go to the host's messenger. */
public class m_2 {
    public final PlayerHost a;
    public final String b;
    public T5.a_2 c;
    public float i = 1.0f;

    public m_2(PlayerHost host, String playerId, T5.a_2 audioContext) {
        a = host;
        b = playerId;
        c = audioContext;
    }

    /** Sends a player event. */
    public void h(String event, Object value) {
        a.c.send("audio/events/" + b, event, value);
    }
}
