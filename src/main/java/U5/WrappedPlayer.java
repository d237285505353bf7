package U5;

/** A player as Dart sees it: its id, audio context and playback rate; events go to the host's messenger. */
public class WrappedPlayer {
    public final PlayerHost a;
    public final String b;
    public T5.AudioContextAndroid c;
    /**
     * Starts at 1.0, normal speed, until it is changed.
     */
    public float i = 1.0f;

    public WrappedPlayer(PlayerHost host, String playerId, T5.AudioContextAndroid audioContext) {
        a = host;
        b = playerId;
        c = audioContext;
    }

    /** Sends a player event. */
    public void h(String event, Object value) {
        // One channel per player id: id "p1" sends on "audio/events/p1".
        a.c.send("audio/events/" + b, event, value);
    }
}
