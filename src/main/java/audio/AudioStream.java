package audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import audiocompat.AudioManagerHelper;
import executors.SequentialExecutor;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import recorder.AudioCallback;

/**
 * A recording audio stream of one audio session: the microphone's 16-bit mono PCM through an AudioRecord. Its
 * callback hears whether the system silences it.
 */
public final class AudioStream implements Closeable, Z.ReadableAudioStream {
    /**
     * 44.1 kHz, 16-bit mono: 2 bytes a frame, so 88200 bytes for each second of audio.
     */
    private static final int SAMPLE_RATE = 44100;
    /**
     * True only between a successful c() and the next a() or close().
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public final Context context;
    public final int sessionId;
    public final AudioRecord record;
    public AudioCallback callback;
    public SequentialExecutor executor;
    public AudioStreamListener listener;
    /** The silence state last reported to the callback. */
    final AtomicBoolean silenced = new AtomicBoolean();

    public AudioStream(Context context, int sessionId) {
        this.context = context;
        this.sessionId = sessionId;
        // The buffer is the smallest the device allows for this format.
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minSize);
    }

    /** Forgets the silence state reported before, so the next callback hears the state afresh. */
    public void reset() {
        silenced.set(false);
    }

    /** Starts recording; a record that the system does not let record fails. */
    @Override
    public void c() throws Z.AudioStreamException {
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            throw new Z.AudioStreamException("Unable to start AudioRecord: " + e.getMessage());
        }
        // startRecording can return without recording, so the state is checked afterwards; started
        // is set only once both checks pass.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new Z.AudioStreamException("Unable to start AudioRecord with recording state: " + record.getRecordingState());
        }
        started.set(true);
    }

    @Override
    public void a() {
        record.stop();
        // Cleared only after stop returns; a stop that throws leaves started set.
        started.set(false);
    }

    /** Reads into the buffer from its start; the packet tells how many bytes, read when (ns). */
    @Override
    public Z.Packet read(ByteBuffer buffer) {
        // The buffer's position is not moved, and the time is taken after read returns; a negative
        // count is an AudioRecord error code, passed on as is.
        return new Z.Packet(record.read(buffer, buffer.remaining()), System.nanoTime());
    }

    /** The stream no longer follows the recording configuration, and its record is released. */
    @Override
    public void close() {
        // The listener is nulled once it is unregistered, so a second close does not unregister it
        // again.
        if (listener != null) {
            AudioManagerHelper.unregister(context, listener);
            listener = null;
        }
        record.release();
        started.set(false);
    }
}
