package V5;

import android.media.MediaPlayer;
import java.io.IOException;

/** A source given by url. */
public class c_2 {
    public final String a;

    public c_2(String url) {
        a = url;
    }

    public void b(MediaPlayer player) throws IOException {
        player.setDataSource(a);
    }
}
