package R5;

import android.media.MediaPlayer;
import U5.m_2;

/** Reports that playback completed. */
public class g_2 implements MediaPlayer.OnCompletionListener {
    private final m_2 player;

    public g_2(int kind, m_2 player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.h("audio.onComplete", true);
    }
}
