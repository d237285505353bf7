package R5;

import android.media.MediaPlayer;
import U5.WrappedPlayer;

/** Reports that playback completed. */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final WrappedPlayer player;

    public CompletionListener(int kind, WrappedPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.h("audio.onComplete", true);
    }
}
