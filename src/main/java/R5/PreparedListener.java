package R5;

import android.media.MediaPlayer;
import U5.WrappedPlayer;

/** Reports that the player is prepared, with its duration. */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final WrappedPlayer player;

    public PreparedListener(int kind, WrappedPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration can be -1 when the length is unknown, as for live streams.
        player.h("audio.onPrepared", mp.getDuration());
    }
}
