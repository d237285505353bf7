package app.encoder;

import android.media.MediaCodec;
import app.completion.AudioResultHandler;
import encoder.SurfaceSource;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// An encoder's state machine. State codes: 1 CONFIGURED, 2 STARTED, 3 PAUSED, 4 STOPPING,
// 5 PENDING_START, 6 PENDING_START_PAUSED, 7 PENDING_RELEASE, 8 ERROR, 9 RELEASED.
public class StateHolder {
    /**
     * Starts at 1, CONFIGURED.
     */
    public int state = 1;
    public final Set<ListenerRegistration> listenerRegistrations = new HashSet<>();
    public final List<AudioResultHandler> resultHandlers = new ArrayList<>();
    public String tag = "Encoder";
    // The encoder's input (an encoder.SurfaceSource for a surface input) and its codec.
    public Object surface;
    public MediaCodec codec;
    // released: the codec has been released. stopOnFlush: a stop never flushes. stopped: the last
    // stop only flushed the codec, so its buffers need no reset.
    public boolean released;
    public boolean stopOnFlush;
    public boolean stopped;

    // Releases the codec and the input surface; the encoder is RELEASED.
    public void finishSurface() {
        // The codec is released first, so the state is already RELEASED when the surface is
        // released.
        releaseCodec();
        // An input that is not a surface has nothing to release here.
        if (surface instanceof SurfaceSource) {
            ((SurfaceSource) surface).surface.release();
        }
    }

    // Drops every buffer the codec still holds.
    public void resetBuffers() {
        // MediaCodec.reset returns the codec to its uninitialized state, so it must be configured
        // again before it can start.
        codec.reset();
    }

    // Starts the codec for the start that was pending; a flushed codec resumes.
    public void drainOutput() {
        codec.start();
        // Cleared so that a later stop is not taken as flush-only.
        stopped = false;
        setState(2);
    }

    public void releaseCodec() {
        codec.release();
        released = true;
        setState(9);
    }

    public void setState(int state) {
        this.state = state;
    }

    // The encoder goes to ERROR and every result still waited on fails with the error.
    public void notifyError(int errorType, String message, Throwable cause) {
        // Every waiting handler fails with the same cause, and the list is then emptied so that no
        // handler fails twice.
        setState(8);
        for (AudioResultHandler handler : resultHandlers) {
            handler.setException(cause);
        }
        resultHandlers.clear();
    }
}
