package app.player;

// The playback state as an output sees it, with the player it comes from.
public class PlaybackInfo {
    /**
     * The link back to the player, never replaced after construction.
     */
    public final PlayerEngine player;

    public PlaybackInfo(PlayerEngine player) {
        this.player = player;
    }
}
