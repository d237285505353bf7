package recorder;

/** A recording spec: the video part, and the mime type asked for (null: chosen by the dynamic range). */
public final class SessionConfig {
    /**
     * Video part, holding the encoder's allowed bitrate range.
     */
    public final EncoderSurface surface;
    public final String mime;

    public SessionConfig(EncoderSurface surface, String mime) {
        this.surface = surface;
        this.mime = mime;
    }
}
