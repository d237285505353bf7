package U5;

import android.media.MediaPlayer;

/** Reports how much of the source is buffered, in percent. */
public class e_2 implements MediaPlayer.OnBufferingUpdateListener {
    private final m_2 player;

    public e_2(m_2 player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        player.h("audio.onBuffering", percent);
    }
}
