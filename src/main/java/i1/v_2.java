package i1;

import android.net.Uri;

/** A track to play: its uri (b). */
public class v_2 {
    public final Uri b;

    public v_2(n_2 session, c_2 media, Uri uri) {
        b = uri;
    }
}
