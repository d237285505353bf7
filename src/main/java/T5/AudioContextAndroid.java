package T5;

import android.media.AudioAttributes;

/** How a player plays: usage and content type, and whether it keeps the device awake (b). */
public class AudioContextAndroid {
    public final boolean b;
    private final int usage;
    private final int contentType;

    public AudioContextAndroid(boolean stayAwake, int usage, int contentType) {
        b = stayAwake;
        this.usage = usage;
        this.contentType = contentType;
    }

    public AudioAttributes a() {
        // Builds new attributes on each call from usage and content type. The stay-awake flag is
        // not part of them.
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }
}
