package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import app.render.*;
import app.activity.ActivityHolder;
import app.result.ResultHolder;
import app.source.MediaItem;
import app.timeline.Timeline;
import app.webview.*;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import engine.Engine;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {
    private static void run(Object target, Object argument, int kind) {
        new CallbackTask(target, argument, kind).run();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Test
    public void previewSurfaceIsServedThenFreed() {
        HandlerThread gl = new HandlerThread("gl");
        gl.start();
        PreviewController controller = new PreviewController(new PreviewSession(Thread.currentThread(), 5, null), new ExecutorHolder(MAIN), new Handler(gl.getLooper()));
        PreviewSurface request = new PreviewSurface(new Size(640, 480), false);
        run(controller, request, 0);
        Surface served = request.pendingSurface;
        assertTrue(served.isValid());
        // The request is served already: the second surface goes back and SurfaceReleaseCallback frees it.
        run(controller, request, 0);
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
        request.releaseSurface();
        request.releaseSurface();
        idle();
        assertFalse(served.isValid());
        assertNull(request.pendingSurface);
        assertEquals(0, controller.pendingCount);
        assertFalse(controller.session.initialized.get() || controller.ready);
    }

    @Test(expected = IllegalStateException.class)
    public void provisioningOffTheGlThreadFails() {
        Thread other = new Thread();
        run(new PreviewController(new PreviewSession(other, 5, null), new ExecutorHolder(MAIN), MAIN), new PreviewSurface(new Size(1, 1), false), 0);
    }

    @Test
    public void sourceSessionKeepsFrontAndBackTexturesAndRegistersOutputs() {
        SourceSession session = new SourceSession(new SourceConfig(Thread.currentThread(), 1, 2), new ExecutorHolder(MAIN), MAIN);
        PreviewSurface back = new PreviewSurface(new Size(320, 240), false);
        run(session, back, 3);
        run(session, new PreviewSurface(new Size(320, 240), true), 3);
        assertNotNull(session.backTexture);
        assertNotNull(session.frontTexture);
        assertEquals(2, session.started);
        run(session, back, 3);
        idle();
        assertEquals(2, session.started);

        Surface output = new Surface(session.backTexture);
        CameraPreview preview = new CameraPreview(output);
        run(session, preview, 4);
        assertSame(output, session.surfaces.get(preview));
        assertEquals(List.of(output), session.config.outputs);
        assertNotNull(preview.onClose);
    }

    @Test
    public void listenerHandOffAndIndexRelay() {
        CameraPreview preview = new CameraPreview(null);
        List<Object> got = new ArrayList<>();
        run(preview, new AtomicReference<app.function.Consumer>(got::add), 1);
        assertSame(preview, ((ListenerCallback) got.get(0)).preview);
        int[] index = {-1};
        run((app.util.IndexSource) () -> 4, (app.listener.IndexListener) i -> index[0] = i, 5);
        assertEquals(4, index[0]);
    }

    @Test
    public void futuresChainOrCancel() throws Exception {
        FutureResult next = new FutureResult();
        FutureResult future = new FutureResult();
        run(new ResultHolder(new FutureResult(), () -> next), future, 2);
        next.set("done");
        assertEquals("done", future.get());

        FutureResult cancelled = new FutureResult();
        cancelled.cancel(true);
        FutureResult other = new FutureResult();
        run(new ResultHolder(cancelled, () -> next), other, 2);
        assertTrue(other.value instanceof CancelledFuture);

        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        run(worker, next, 6);
        assertEquals("done", worker.h.get());
        ConstraintTrackingWorker stopped = new ConstraintTrackingWorker();
        stopped.g = true;
        run(stopped, new FutureResult(), 6);
        assertTrue(stopped.h.get() instanceof app.work.WorkerResult);
    }

    @Test
    public void executorHops() throws Exception {
        AtomicInteger ran = new AtomicInteger();
        run(new ExecutorHolder(MAIN), (Runnable) ran::incrementAndGet, 7);
        StateHolder encoder = new StateHolder();
        AudioResultHandler release = new AudioResultHandler();
        encoder.resultHandlers.add(release);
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
        run(new RecorderController(events::add, null), event, 8);
        assertEquals(List.of(event), events);

        PendingSurface pending = new PendingSurface(new Surface(new android.graphics.SurfaceTexture(1)));
        RecorderSession session = new RecorderSession(pending);
        run(session, new PendingSurface(null), 9);
        assertSame(pending, session.pendingSurface);
        assertNull(session.surface);
        run(session, pending, 9);
        assertSame(pending.surface, session.surface);
        assertNull(session.pendingSurface);

        CameraSession camera = new CameraSession();
        RecordingRegistration recording = new RecordingRegistration();
        camera.config.callbacks.add(recording);
        camera.listeners.add(recording);
        run(recording, camera, 10);
        assertTrue(camera.config.callbacks.isEmpty() && camera.listeners.isEmpty());

        RecorderHolder holder = new RecorderHolder(new RecorderSession(null));
        run(new PreviewSession(null, 0, holder), pending.surface, 11);
        assertSame(pending.surface, holder.session.surface);
    }

    @Test
    public void audioSourceCallbacksReachTheRecorder() {
        AudioResultHandler errors = new AudioResultHandler();
        Recorder recorder = new Recorder();
        RecorderErrorHandler handler = new RecorderErrorHandler(recorder, new ErrorConsumer(errors, null, 0));
        run(handler, new RuntimeException("not audio"), 17);
        assertNull(errors.future.value);
        AudioException error = new AudioException("mic lost");
        run(handler, error, 17);
        assertFutureFails(errors.future, error);

        AudioSource source = new AudioSource(null);
        source.amplitude = 0.5;
        run(source, handler, 20);
        assertEquals(0.5, recorder.audioAmplitude, 0);
    }

    @Test
    public void audioSourceSwitchesStoresUntilReleased() {
        AudioSource source = new AudioSource(null);
        Store store = new Store();
        run(source, store, 18);
        assertSame(store, source.store);
        assertTrue(source.reading);
        source.setState(4);
        run(source, new Store(), 18);
        assertSame(store, source.store);
        source.setState(3);
        assertThrows(AssertionError.class, () -> run(source, new Store(), 18));
    }

    @Test
    public void audioSourceStopsOnceAndCompletes() throws Exception {
        AtomicInteger closed = new AtomicInteger();
        AudioFlag flag = new AudioFlag(new ExecutorHolder(MAIN), closed::incrementAndGet);
        AudioSource source = new AudioSource(flag);
        source.attach(new Store());
        source.setState(2);
        AudioResultHandler stop = new AudioResultHandler();
        run(source, stop, 19);
        AudioResultHandler again = new AudioResultHandler();
        source.setState(2);
        run(source, again, 19);
        idle();
        assertEquals(1, closed.get());
        assertNull(source.store);
        assertFalse(source.reading);
        assertTrue(source.bufferQueue.closed.get());
        assertEquals(3, source.state);
        assertNull(stop.future.get());
        assertNull(again.future.get());

        AudioSource broken = new AudioSource(null);
        AudioResultHandler failed = new AudioResultHandler();
        run(broken, failed, 19);
        assertThrows(java.util.concurrent.ExecutionException.class, failed.future::get);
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
        engine.pendingAcks = 2;
        MediaPeriodInfo next = new MediaPeriodInfo(timeline, new MediaItem("b", -1), 2_000_000L, 0L);
        run(engine, new PlaybackInfoUpdate(next, 1, true, 4), 12);
        assertTrue(engine.hasPendingDiscontinuity);
        assertNotSame(next, engine.currentInfo);
        run(engine, new PlaybackInfoUpdate(next, 1, false, 0), 12);
        assertSame(next, engine.currentInfo);
        assertFalse(engine.hasPendingDiscontinuity);
        assertSame(single, engine.holders.get(1).timeline);
        assertEquals(4, engine.reportedReason);
        assertEquals(2_500_000L, engine.reportedPositionUs);
    }

    @Test
    public void messageIsAlwaysMarkedProcessed() {
        List<Object> handled = new ArrayList<>();
        PlayerMessage message = new PlayerMessage((type, payload) -> handled.add(payload), 3, "p");
        run(new MessageDispatcher(), message, 13);
        assertEquals(List.of("p"), handled);
        assertTrue(message.isProcessed);
        PlayerMessage failing = new PlayerMessage((type, payload) -> {
            throw new PlaybackException("boom");
        }, 3, null);
        assertThrows(RuntimeException.class, () -> run(new MessageDispatcher(), failing, 13));
        assertTrue(failing.isProcessed);
    }

    @Test
    public void javaScriptChannelPostsThroughTheMessenger() {
        Engine.DartSide dart = new Engine.DartSide();
        WebViewHolder registrar = new WebViewHolder(new ConnectionHolder(new ChannelRegistry(dart), StandardMessageCodec.INSTANCE));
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
        run(owner, new PlayerPayload(), 15);
        assertSame(reading, analytics.eventTimes.get(1013).mediaItem);
        assertEquals(1, heard.size());

        SurfaceRequest request = new SurfaceRequest();
        run(new ProviderContainer(0, new ViewHolder(owner)), request, 16);
        assertNull(owner.surfaceRequest);
        idle();
        assertSame(request, owner.surfaceRequest);
        run(new ProviderContainer(0, new ViewHolder(new SurfaceOwner(null, null))), request, 16);

        CameraManagerHolder cameras = new CameraManagerHolder();
        CameraControl control = new CameraControl();
        cameras.manager.controls.put("0", control);
        run(new ProviderHolder(new ProviderContainer(0, cameras)), new CameraRequest("0"), 21);
        assertTrue(control.active);

        ActivityHolder activity = new ActivityHolder();
        Registry registry = new Registry();
        run(activity, registry, 22);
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
        run(encoder, registration, 23);
        run(encoder, result, 25);
        assertTrue(encoder.listenerRegistrations.isEmpty() && encoder.resultHandlers.isEmpty());

        List<Event> seen = new ArrayList<>();
        EventSource source = seen::add;
        Store store = new Store();
        store.map.put(source, new ExecutorHolder(MAIN));
        Event event = new Event();
        run(store.map.entrySet().iterator().next(), event, 26);
        run(source, event, 28);
        assertEquals(List.of(event, event), seen);
        run(store, source, 27);
        assertTrue(store.map.isEmpty());
    }

    @Test
    public void codecErrorDependsOnTheEncoderState() {
        MediaCodec.CodecException error = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 1), ClassParameter.from(String.class, "codec"));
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
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(new Owner(broken), error, 99));
        assertEquals("Unknown state: 12", e.getMessage());
    }

    private static void assertFutureFails(FutureResult future, Throwable expected) {
        try {
            future.get();
            fail();
        } catch (Exception e) {
            assertSame(expected, e.getCause());
        }
    }
}
