package U5;

import android.media.MediaPlayer;

/** Reports how much of the source is buffered, in percent. */
public class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    private final WrappedPlayer player;

    public BufferingUpdateListener(WrappedPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percent, 0 to 100, is forwarded unchanged as the event value.
        player.h("audio.onBuffering", percent);
    }
}
