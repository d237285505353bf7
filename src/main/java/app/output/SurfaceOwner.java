package app.output;

import android.os.Handler;
import app.player.PlaybackInfo;

// A video output on its own thread: the playback state it shows and the surface request it serves.
public class SurfaceOwner {
    public final PlaybackInfo playbackInfo;
    public final Handler handler;
    /**
     * SurfaceRunnable replaces this when it runs; it is null until the first request arrives.
     */
    public SurfaceRequest surfaceRequest;

    public SurfaceOwner(PlaybackInfo playbackInfo, Handler handler) {
        this.playbackInfo = playbackInfo;
        this.handler = handler;
    }
}
