package V5;

import android.media.MediaPlayer;
import java.io.IOException;

/** A source given by url. */
public class UrlSource {
    public final String a;

    public UrlSource(String url) {
        a = url;
    }

    public void b(MediaPlayer player) throws IOException {
        // Throws IOException for a source it cannot set. It is called before the player is
        // prepared.
        player.setDataSource(a);
    }
}
