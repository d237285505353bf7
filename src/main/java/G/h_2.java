package G;

import java.util.ArrayList;
import java.util.List;

/** Fixed encoder profiles. */
public class h_2 implements b0_2 {
    private final int duration;
    private final int fileFormat;
    private final List<Object> audio;
    private final List<Object> video;

    private h_2(int duration, int fileFormat, List<?> audio, List<?> video) {
        this.duration = duration;
        this.fileFormat = fileFormat;
        this.audio = new ArrayList<>(audio);
        this.video = new ArrayList<>(video);
    }

    public static h_2 e(int duration, int fileFormat, List<?> audio, List<?> video) {
        return new h_2(duration, fileFormat, audio, video);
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
