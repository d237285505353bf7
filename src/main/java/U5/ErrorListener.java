package U5;

import android.media.MediaPlayer;

/** Reports a player error; the error counts as handled. */
public class ErrorListener implements MediaPlayer.OnErrorListener {
    private final WrappedPlayer player;

    public ErrorListener(WrappedPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.h("audio.onError", "MediaPlayer error " + what + ", " + extra);
        // Returning true tells MediaPlayer the error was handled, so it does not also call its
        // completion listener.
        return true;
    }
}
