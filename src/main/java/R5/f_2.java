package R5;

import android.media.MediaPlayer;
import U5.m_2;

/** Reports that the player is prepared, with its duration. */
public class f_2 implements MediaPlayer.OnPreparedListener {
    private final m_2 player;

    public f_2(int kind, m_2 player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.h("audio.onPrepared", mp.getDuration());
    }
}
