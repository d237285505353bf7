package pipeline;

/** A video profile the device can record: its codec, size, bitrate, frame rate, codec profile and bit depth. */
public final class OutputConfig {
    public final String mime;
    public final int width;
    public final int height;
    public final int bitrate;
    public final int frameRate;
    public final int profile;
    public final int bitDepth;

    /**
     * All values are stored as given; nothing here checks sizes or rates.
     */
    public OutputConfig(String mime, int width, int height, int bitrate, int frameRate, int profile, int bitDepth) {
        this.mime = mime;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.profile = profile;
        this.bitDepth = bitDepth;
    }
}
