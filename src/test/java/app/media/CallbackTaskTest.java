package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import app.analytics.AnalyticsCollector;
import app.audio.*;
import app.bridge.ListenerCallback;
import app.bridge.PreviewSurface;
import app.camera.*;
import app.completion.AudioResultHandler;
import app.concurrent.ExecutorHolder;
import app.connection.ConnectionHolder;
import app.consumer.ErrorConsumer;
import app.container.ProviderContainer;
import app.control.CameraControl;
import app.encoder.*;
import app.event.Event;
import app.future.CancelledFuture;
import app.future.FutureResult;
import app.messaging.ChannelRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import app.output.*;
import app.player.*;
import app.plugin.RecorderErrorHandler;
import app.provider.*;
import app.recorder.*;
import app.registry.*;
import app.task.DispatchTask;
import audio.AudioStream;
import app.render.*;
import app.activity.ActivityHolder;
import app.result.ResultHolder;
import app.source.MediaItem;
import app.timeline.Timeline;
import app.webview.*;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import engine.Engine;
import executors.SequentialExecutor;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    /**
     * Runs one CallbackTask at once; kind picks what is done with target and argument.
     */
    private static void run(Object target, Object argument, int kind) {
        new CallbackTask(target, argument, kind).run();
    }

    /**
     * Runs everything queued on the main looper; posted work waits for this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Test
    public void previewSurfaceIsServedThenFreed() {
        HandlerThread gl = new HandlerThread("gl");
        gl.start();
        // The session's thread is this test thread, so provisioning here passes the thread check.
        PreviewController controller = new PreviewController(new PreviewSession(Thread.currentThread(), 5, null), new ExecutorHolder(MAIN), new Handler(gl.getLooper()));
        PreviewSurface request = new PreviewSurface(new Size(640, 480), false);
        run(controller, request, 0);
        Surface served = request.pendingSurface;
        assertTrue(served.isValid());
        // The request is served already: the second surface goes back and SurfaceReleaseCallback frees it.
        run(controller, request, 0);
        // Both surfaces count until the main looper releases the spare one.
        assertEquals(2, controller.pendingCount);
        idle();
        assertEquals(1, controller.pendingCount);
        assertSame(served, request.pendingSurface);
        // A cancelled request runs its listener, ConsumerTask, which drops the pending pair.
        PreviewSurface cancelled = new PreviewSurface(new Size(1, 1), false);
        cancelled.cancel();
        cancelled.pendingTexture = new android.graphics.SurfaceTexture(2);
        run(controller, cancelled, 0);
        idle();
        assertNull(cancelled.pendingTexture);
        assertEquals(1, controller.pendingCount);
        // A second release does nothing more: the count ends at 0, not below.
        request.releaseSurface();
        request.releaseSurface();
        idle();
        assertFalse(served.isValid());
        assertNull(request.pendingSurface);
        assertEquals(0, controller.pendingCount);
        // With nothing pending the session is no longer initialized and the controller not ready.
        assertFalse(controller.session.initialized.get() || controller.ready);
    }

    @Test(expected = IllegalStateException.class)
    public void provisioningOffTheGlThreadFails() {
        // The session belongs to another thread, so provisioning from here throws.
        Thread other = new Thread();
        run(new PreviewController(new PreviewSession(other, 5, null), new ExecutorHolder(MAIN), MAIN), new PreviewSurface(new Size(1, 1), false), 0);
    }

    @Test
    public void sourceSessionKeepsFrontAndBackTexturesAndRegistersOutputs() {
        SourceSession session = new SourceSession(new SourceConfig(Thread.currentThread(), 1, 2), new ExecutorHolder(MAIN), MAIN);
        PreviewSurface back = new PreviewSurface(new Size(320, 240), false);
        // Kind 3 keeps one texture per side: false for back, true for front.
        run(session, back, 3);
        run(session, new PreviewSurface(new Size(320, 240), true), 3);
        assertNotNull(session.backTexture);
        assertNotNull(session.frontTexture);
        assertEquals(2, session.started);
        // A request already served is not started again: started stays at 2.
        run(session, back, 3);
        idle();
        assertEquals(2, session.started);

        Surface output = new Surface(session.backTexture);
        CameraPreview preview = new CameraPreview(output);
        // Kind 4 registers the preview's surface as an output and sets its close hook.
        run(session, preview, 4);
        assertSame(output, session.surfaces.get(preview));
        assertEquals(List.of(output), session.config.outputs);
        assertNotNull(preview.onClose);
    }

    @Test
    public void listenerHandOffAndIndexRelay() {
        CameraPreview preview = new CameraPreview(null);
        List<Object> got = new ArrayList<>();
        // Kind 1 wraps the preview in a ListenerCallback for the consumer.
        run(preview, new AtomicReference<app.function.Consumer>(got::add), 1);
        assertSame(preview, ((ListenerCallback) got.get(0)).preview);
        int[] index = {-1};
        // Kind 5 passes the source's index, 4, to the listener.
        run((app.util.IndexSource) () -> 4, (app.listener.IndexListener) i -> index[0] = i, 5);
        assertEquals(4, index[0]);
    }

    @Test
    public void futuresChainOrCancel() throws Exception {
        FutureResult next = new FutureResult();
        FutureResult future = new FutureResult();
        // Kind 2 chains future to the holder's next future, so future gets next's value.
        run(new ResultHolder(new FutureResult(), () -> next), future, 2);
        next.set("done");
        assertEquals("done", future.get());

        FutureResult cancelled = new FutureResult();
        cancelled.cancel(true);
        FutureResult other = new FutureResult();
        // With the holder's future cancelled, the result is a CancelledFuture instead of next.
        run(new ResultHolder(cancelled, () -> next), other, 2);
        assertTrue(other.value instanceof CancelledFuture);

        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        // Kind 6 copies the inner result into the worker's future.
        run(worker, next, 6);
        assertEquals("done", worker.future.get());
        ConstraintTrackingWorker stopped = new ConstraintTrackingWorker();
        // With areConstraintsUnmet set the worker gets a WorkerResult instead.
        stopped.areConstraintsUnmet = true;
        run(stopped, new FutureResult(), 6);
        assertTrue(stopped.future.get() instanceof app.work.WorkerResult);
    }

    @Test
    public void executorHops() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        // Kind 7 posts to the main looper, so nothing runs before idle.
        run(new ExecutorHolder(MAIN), (Runnable) ran::incrementAndGet, 7);
        StateHolder encoder = new StateHolder();
        AudioResultHandler release = new AudioResultHandler();
        encoder.resultHandlers.add(release);
        // Kind 24 also runs on the looper; afterwards the encoder state is 9 and waiting handlers
        // get null.
        run(new ExecutorHolder(MAIN), new Owner(encoder), 24);
        assertEquals(0, ran.get());
        idle();
        assertEquals(1, ran.get());
        assertEquals(9, encoder.state);
        assertNull(release.future.get());
    }

    @Test
    public void recorderEvents() {
        List<Object> events = new ArrayList<>();
        RecordEvent event = new RecordEvent();
        // Kind 8 forwards the event unchanged.
        run(new RecorderController(events::add, null), event, 8);
        assertEquals(List.of(event), events);

        PendingSurface pending = new PendingSurface(new Surface(new android.graphics.SurfaceTexture(1)));
        RecorderSession session = new RecorderSession(pending);
        // A pending surface holding no Surface leaves the session as it is.
        run(session, new PendingSurface(null), 9);
        assertSame(pending, session.pendingSurface);
        assertNull(session.surface);
        // The matching pending surface becomes the session surface and the pending one clears.
        run(session, pending, 9);
        assertSame(pending.surface, session.surface);
        assertNull(session.pendingSurface);

        CameraSession camera = new CameraSession();
        RecordingRegistration recording = new RecordingRegistration();
        camera.config.callbacks.add(recording);
        camera.listeners.add(recording);
        // Kind 10 removes the recording from both the callbacks and the listeners.
        run(recording, camera, 10);
        assertTrue(camera.config.callbacks.isEmpty() && camera.listeners.isEmpty());

        RecorderHolder holder = new RecorderHolder(new RecorderSession(null));
        // Kind 11 sets the surface on the holder's recorder session.
        run(new PreviewSession(null, 0, holder), pending.surface, 11);
        assertSame(pending.surface, holder.session.surface);
    }

    @Test
    public void audioSourceCallbacksReachTheRecorder() {
        AudioResultHandler errors = new AudioResultHandler();
        Recorder recorder = new Recorder();
        RecorderErrorHandler handler = new RecorderErrorHandler(recorder, new ErrorConsumer(errors, null, 0));
        // Only an AudioException reaches the error future; other exceptions leave it unset.
        run(handler, new RuntimeException("not audio"), 17);
        assertNull(errors.future.value);
        AudioException error = new AudioException("mic lost");
        run(handler, error, 17);
        assertFutureFails(errors.future, error);

    }

    @Test
    public void audioSourceSwitchesStoresUntilReleased() {
        AudioSource source = audioSource(new Store());
        Store store = new Store();
        // Kind 18 swaps in the store and starts reading.
        run(source, store, 18);
        assertSame(store, source.store);
        assertTrue(source.reading);
        // In state 4 a new store is ignored; in state 3 attaching one fails an assertion.
        source.setState(4);
        run(source, new Store(), 18);
        assertSame(store, source.store);
        source.setState(3);
        assertThrows(AssertionError.class, () -> run(source, new Store(), 18));
    }

    // The microphone: the first `busy` starts fail, as when another app holds it. Each read gives the
    // samples 16384 and -8192, and the third one runs `third`.
    @Implements(AudioRecord.class)
    public static class Mic {
        static int busy;
        static int reads;
        static Runnable third;

        @Implementation
        protected static int native_get_min_buff_size(int rate, int channels, int format) {
            return 1024;
        }

        @Implementation
        protected int native_start(int event, int session) {
            // Each start lowers busy, failing while it was still positive.
            return busy-- > 0 ? -1 : 0;
        }

        @Implementation
        protected int native_read_in_direct_buffer(Object buffer, int size, boolean blocking) {
            ((ByteBuffer) buffer).putShort(0, (short) 16384).putShort(2, (short) -8192);
            // Counts reads across the test; audioSource resets it.
            if (++reads == 3) {
                third.run();
            }
            // Four bytes read: two 16-bit samples.
            return 4;
        }
    }

    private final List<Runnable> audioThread = new ArrayList<>();
    private final Recorder audioRecorder = new Recorder();
    private AudioSource audio;

    // Set up as the program does it: DispatchTask 14 gives the source its executor and error handler,
    // and CallbackTask 18 attaches the store. Reading runs when audioThread's task runs, and the
    // third read from the microphone stops the source (CallbackTask 19).
    private AudioSource audioSource(Store store) {
        audio = new AudioSource(new AudioFlag(Runnable::run, new AudioStream(RuntimeEnvironment.getApplication(), 1)));
        RecorderErrorHandler handler = new RecorderErrorHandler(audioRecorder, new ErrorConsumer(new AudioResultHandler(), null, 0));
        new DispatchTask(audio, new SequentialExecutor(audioThread::add), handler, 14).run();
        run(audio, store, 18);
        // Reset so the third read is counted from this source on.
        Mic.reads = 0;
        AudioSource source = audio;
        Mic.third = () -> run(source, new AudioResultHandler(), 19);
        return audio;
    }

    @Test
    @Config(shadows = Mic.class)
    public void startedAudioSourceReadsBuffersInTurnUntilStopped() throws Exception {
        Store second = new Store();
        Store store = new Store() {
            @Override
            public d0.InputBuffer acquireBuffer() {
                // A second store is attached while started, after the first buffer.
                if (submitted.size() == 1) {
                    run(audio, second, 18);
                }
                return super.acquireBuffer();
            }
        };
        AudioSource source = audioSource(store);
        Mic.busy = 0;
        source.start();
        // Task 15 setting a callback on the started stream throws.
        assertThrows(IllegalStateException.class,
                () -> new DispatchTask(source.stream, (recorder.AudioCallback) silenced -> { }, source.executor, 15).run());
        // One run keeps reading until the third read stops the source.
        audioThread.get(0).run();
        assertEquals(1, store.submitted.size());
        // The first buffer went to the first store, the next two to the second.
        assertEquals(2, second.submitted.size());
        store.submitted.addAll(second.submitted);
        // Timestamps never go down across both stores.
        long last = 1;
        for (d0.InputBuffer buffer : store.submitted) {
            assertEquals(4, buffer.c.limit());
            assertTrue(buffer.d >= last);
            last = buffer.d;
        }
        // 16384, the larger sample, over 32768 gives 0.5.
        assertEquals(0.5, audioRecorder.audioAmplitude, 0.001);
        AudioStream stream = (AudioStream) source.stream.stream;
        assertEquals(AudioRecord.STATE_UNINITIALIZED, stream.record.getState());
        assertFalse(stream.started.get());
        // After the stop the record is released and the source is in state 3.
        assertEquals(3, source.state);
        assertTrue(source.bufferQueue.closed.get() && source.stream.released.get());
        AudioResultHandler again = new AudioResultHandler();
        // Stopping again completes at once and queues no further read: audioThread stays at 1.
        run(source, again, 19);
        assertNull(again.future.get());
        assertEquals(1, audioThread.size());

        // An executor that throws fails the stop future.
        AudioSource broken = new AudioSource(new AudioFlag(task -> { throw new IllegalStateException(); }, stream));
        AudioResultHandler failed = new AudioResultHandler();
        run(broken, failed, 19);
        assertThrows(java.util.concurrent.ExecutionException.class, failed.future::get);
    }

    @Test
    @Config(shadows = Mic.class)
    public void audioStreamThatCannotStartGivesSilenceUntilARetry() {
        Store store = new Store() {
            int handed;

            @Override
            public d0.InputBuffer acquireBuffer() {
                // The retry interval has passed when the third buffer is asked for.
                if (++handed == 3) {
                    audio.f = 0;
                }
                return super.acquireBuffer();
            }
        };
        AudioSource source = audioSource(store);
        // The first start fails, so both flags below are set.
        Mic.busy = 1;
        source.start();
        assertTrue(source.o && source.e.a_5.get());
        audioThread.get(0).run();
        List<d0.InputBuffer> buffers = new ArrayList<>(store.submitted);
        assertEquals(5, buffers.size());
        // Silent buffers are 4096 zero bytes.
        assertEquals(4096, buffers.get(1).c.limit());
        // 4096 * 1,000,000 / 88,200 gives at least 46,439 µs between the first two buffers.
        assertTrue(buffers.get(1).d - buffers.get(0).d >= 4096 * 1_000_000L / 88_200);
        assertEquals(0, buffers.get(1).c.getShort(0));
        // The third buffer comes from the retried microphone: sample 16384.
        assertEquals(16384, buffers.get(2).c.getShort(0));
        // After the retry both flags are clear again.
        assertFalse(source.o || source.e.a_5.get());
    }

    @Test
    public void playbackInfoUpdateWaitsForAcksAndReportsTheDiscontinuity() {
        MediaItem item = new MediaItem("a", -1);
        Timeline single = new Timeline(new Object[] {"b"}, new long[] {500_000L});
        Timeline first = new Timeline(new Object[] {"a"}, new long[] {0L});
        TimelineWrapper timeline = new TimelineWrapper(new Timeline[] {first, single});
        PlayerEngine engine = new PlayerEngine(new MediaPeriodInfo(timeline, item, 0L, 0L), new AnalyticsCollector(null));
        engine.holders.add(new MediaPeriodHolder());
        engine.holders.add(new MediaPeriodHolder());
        // Each update counts this down by its 1; the info applies when it reaches 0.
        engine.pendingAcks = 2;
        MediaPeriodInfo next = new MediaPeriodInfo(timeline, new MediaItem("b", -1), 2_000_000L, 0L);
        // First update: 2 to 1, so only the discontinuity is recorded.
        run(engine, new PlaybackInfoUpdate(next, 1, true, 4), 12);
        assertTrue(engine.hasPendingDiscontinuity);
        assertNotSame(next, engine.currentInfo);
        // Second update reaches 0: the info applies and the stored reason 4 is reported.
        run(engine, new PlaybackInfoUpdate(next, 1, false, 0), 12);
        assertSame(next, engine.currentInfo);
        assertFalse(engine.hasPendingDiscontinuity);
        assertSame(single, engine.holders.get(1).timeline);
        assertEquals(4, engine.reportedReason);
        // 2,000,000 plus period b's 500,000 gives 2,500,000.
        assertEquals(2_500_000L, engine.reportedPositionUs);
    }

    @Test
    public void messageIsAlwaysMarkedProcessed() {
        List<Object> handled = new ArrayList<>();
        PlayerMessage message = new PlayerMessage((type, payload) -> handled.add(payload), 3, "p");
        // Kind 13 delivers the payload to the target.
        run(new MessageDispatcher(), message, 13);
        assertEquals(List.of("p"), handled);
        assertTrue(message.isProcessed);
        PlayerMessage failing = new PlayerMessage((type, payload) -> {
            throw new PlaybackException("boom");
        }, 3, null);
        // A PlaybackException comes out as a RuntimeException, and the message is still marked
        // processed.
        assertThrows(RuntimeException.class, () -> run(new MessageDispatcher(), failing, 13));
        assertTrue(failing.isProcessed);
    }

    @Test
    public void javaScriptChannelPostsThroughTheMessenger() {
        Engine.DartSide dart = new Engine.DartSide();
        WebViewHolder registrar = new WebViewHolder(new ConnectionHolder(new ChannelRegistry(dart), StandardMessageCodec.INSTANCE));
        // Kind 14 posts the channel name and the message on the postMessage channel.
        run(new JavaScriptChannel(registrar, "Print"), "hello", 14);
        assertEquals(List.of("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage null [Print, hello]"), dart.received);
    }

    @Test
    public void analyticsSurfaceRequestCameraAndRegistry() {
        MediaItem reading = new MediaItem("r", -1);
        AnalyticsCollector analytics = new AnalyticsCollector(reading);
        List<Object> heard = new ArrayList<>();
        analytics.listeners.add(heard::add);
        SurfaceOwner owner = new SurfaceOwner(new PlaybackInfo(new PlayerEngine(null, analytics)), MAIN);
        // Kind 15 reports under event 1013 with the reading period.
        run(owner, new PlayerPayload(), 15);
        assertSame(reading, analytics.eventTimes.get(1013).mediaItem);
        assertEquals(1, heard.size());

        SurfaceRequest request = new SurfaceRequest();
        // Kind 16 posts the request to the main looper.
        run(new ProviderContainer(0, new ViewHolder(owner)), request, 16);
        assertNull(owner.surfaceRequest);
        idle();
        assertSame(request, owner.surfaceRequest);
        // An owner with no handler takes the request without throwing.
        run(new ProviderContainer(0, new ViewHolder(new SurfaceOwner(null, null))), request, 16);

        CameraManagerHolder cameras = new CameraManagerHolder();
        CameraControl control = new CameraControl();
        cameras.manager.controls.put("0", control);
        // Kind 21 activates the control for camera 0.
        run(new ProviderHolder(new ProviderContainer(0, cameras)), new CameraRequest("0"), 21);
        assertTrue(control.active);

        ActivityHolder activity = new ActivityHolder();
        Registry registry = new Registry();
        run(activity, registry, 22);
        // Kind 22 queues the registration; it runs when the activity's queue is drained.
        activity.queue.remove().run();
        assertSame(activity, registry.owner);
    }

    @Test
    public void encoderDeregistrationAndObservableStore() {
        StateHolder encoder = new StateHolder();
        ListenerRegistration registration = new ListenerRegistration();
        AudioResultHandler result = new AudioResultHandler();
        encoder.listenerRegistrations.add(registration);
        encoder.resultHandlers.add(result);
        // Kinds 23 and 25 remove the registration and the handler.
        run(encoder, registration, 23);
        run(encoder, result, 25);
        assertTrue(encoder.listenerRegistrations.isEmpty() && encoder.resultHandlers.isEmpty());

        List<Event> seen = new ArrayList<>();
        EventSource source = seen::add;
        Store store = new Store();
        store.map.put(source, new ExecutorHolder(MAIN));
        Event event = new Event();
        // Kind 26 sends the event through the entry, kind 28 to the source directly.
        run(store.map.entrySet().iterator().next(), event, 26);
        run(source, event, 28);
        assertEquals(List.of(event, event), seen);
        // Kind 27 unregisters the source.
        run(store, source, 27);
        assertTrue(store.map.isEmpty());
    }

    @Test
    public void codecErrorDependsOnTheEncoderState() {
        MediaCodec.CodecException error = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 1), ClassParameter.from(String.class, "codec"));
        // States 2 to 7 move to 8 and fail waiting handlers; 1, 8 and 9 stay as they are.
        for (int state = 1; state <= 9; state++) {
            StateHolder encoder = new StateHolder();
            encoder.state = state;
            AudioResultHandler waiting = new AudioResultHandler();
            encoder.resultHandlers.add(waiting);
            run(new Owner(encoder), error, 99);
            boolean reports = state >= 2 && state <= 7;
            assertEquals(reports ? 8 : state, encoder.state);
            assertEquals(reports, waiting.future.value != null);
        }
        StateHolder broken = new StateHolder();
        broken.state = 12;
        // State 12 is unknown and throws.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(new Owner(broken), error, 99));
        assertEquals("Unknown state: 12", e.getMessage());
    }

    /**
     * Passes only if get throws with expected as the cause.
     */
    private static void assertFutureFails(FutureResult future, Throwable expected) {
        try {
            future.get();
            fail();
        } catch (Exception e) {
            assertSame(expected, e.getCause());
        }
    }
}
