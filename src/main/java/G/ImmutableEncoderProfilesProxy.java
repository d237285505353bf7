package G;

import java.util.ArrayList;
import java.util.List;

/** Fixed encoder profiles. */
public class ImmutableEncoderProfilesProxy implements EncoderProfilesProxy {
    private final int duration;
    private final int fileFormat;
    private final List<Object> audio;
    private final List<Object> video;

    /**
     * Audio comes before video here, while c returns video and b returns audio.
     */
    private ImmutableEncoderProfilesProxy(int duration, int fileFormat, List<?> audio, List<?> video) {
        this.duration = duration;
        this.fileFormat = fileFormat;
        // Both lists are copied, so later changes to the caller's lists do not show; null lists
        // throw.
        this.audio = new ArrayList<>(audio);
        this.video = new ArrayList<>(video);
    }

    public static ImmutableEncoderProfilesProxy e(int duration, int fileFormat, List<?> audio, List<?> video) {
        return new ImmutableEncoderProfilesProxy(duration, fileFormat, audio, video);
    }

    @Override
    public List<Object> c() {
        return video;
    }

    @Override
    public int d() {
        return duration;
    }

    @Override
    public int a() {
        return fileFormat;
    }

    @Override
    public List<Object> b() {
        return audio;
    }
}
