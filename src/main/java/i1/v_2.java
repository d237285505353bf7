package i1;

import android.net.Uri;

/** A track to play: its media description (a) and uri (b). */
public class v_2 {
    public final c_2 a;
    public final Uri b;
    public final n_2 c;

    public v_2(n_2 session, c_2 media, Uri uri) {
        c = session;
        a = media;
        b = uri;
    }
}
