package U5;

import android.media.MediaPlayer;

/** Reports a finished seek with the new position. */
public class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    private final WrappedPlayer player;

    public SeekCompleteListener(WrappedPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Reads the position at completion, in ms, so the receiver learns where the seek actually
        // landed.
        player.h("audio.onSeekComplete", mp.getCurrentPosition());
    }
}
