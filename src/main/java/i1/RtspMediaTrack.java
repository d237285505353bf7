package i1;

import android.net.Uri;

/** A track to play: its uri (b). */
public class RtspMediaTrack {
    public final Uri b;

    /**
     * b keeps the uri exactly as passed in.
     */
    public RtspMediaTrack(RtspHeaders session, MediaDescription media, Uri uri) {
        b = uri;
    }
}
