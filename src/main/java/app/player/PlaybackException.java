package app.player;

// An error raised while playing, for example by a message's target.
public class PlaybackException extends Exception {
    /**
     * Has a message only, no cause; Target.handleMessage declares it.
     */
    public PlaybackException(String message) {
        super(message);
    }
}
