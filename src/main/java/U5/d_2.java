package U5;

import android.media.MediaPlayer;

/** Reports a player error; the error counts as handled. */
public class d_2 implements MediaPlayer.OnErrorListener {
    private final m_2 player;

    public d_2(m_2 player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.h("audio.onError", "MediaPlayer error " + what + ", " + extra);
        return true;
    }
}
