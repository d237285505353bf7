package U5;

import android.media.MediaPlayer;

/** Reports a finished seek with the new position. */
public class c_2 implements MediaPlayer.OnSeekCompleteListener {
    private final m_2 player;

    public c_2(m_2 player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        player.h("audio.onSeekComplete", mp.getCurrentPosition());
    }
}
