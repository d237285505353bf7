package app.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.os.HandlerThread;
import android.util.Range;
import android.util.Size;
import android.view.Display;
import androidx.lifecycle.LiveData;
import app.camera.CameraHandle;
import app.camera.CameraInfo;
import app.camerax.ApiRegistrar;
import app.camerax.CameraController;
import app.camerax.InstanceRef;
import app.capture.ConnectionHolder;
import app.common.PigeonUtils;
import app.core.ApiCallbacks;
import app.core.ApiListener;
import app.core.HostApi;
import app.future.FutureResult;
import app.keys.ChannelWrapper;
import app.plugin.FetchTask;
import app.plugin.PluginHandler;
import app.resolution.PreviewOptions;
import app.stream.Frame;
import app.stream.StreamSession;
import camera.ObservedValue;
import camera.ValueWrapper;
import concurrent.CompleterFuture;
import engine.Engine;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    /**
     * Channel names are this prefix, the Api name and the method.
     */
    private static final String API = "dev.flutter.pigeon.camera_android_camerax.";
    private final Engine.DartSide dart = new Engine.DartSide();
    // Encodes each reply with the codec, and the Dart side logs it as it receives it.
    private final PluginHandler reply = new PluginHandler(
            new P2.ValuePair(null, new P2.BasicMessageChannel(StandardMessageCodec.INSTANCE)), dart.reply, 0);

    private static Context displayContext() {
        Context app = RuntimeEnvironment.getApplication();
        Display display = app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        return app.createDisplayContext(display);
    }

    /**
     * Registers every host API handler on dart through nested dispatchers; the controller keeps
     * the created instances by id.
     */
    private CameraController bind(Engine.DartSide dart) {
        CameraController controller = new CameraController();
        new CallbackDispatcher(0, new CallbackDispatcher(0, dart)).bindCallbacks(new ApiRegistrar(controller, displayContext()));
        return controller;
    }

    /**
     * Sends the arguments as one list to the handler registered on that channel.
     */
    private void call(Engine.DartSide dart, String channel, Object... message) {
        ((CallbackDispatcher) dart.handlers.get(API + channel)).handleCall(Arrays.asList(message), reply);
    }

    @Test
    public void hostApiCallsRegisterTheirObjectAndReplyOnce() {
        CameraController controller = bind(dart);
        // Each call creates one instance under its id and replies with an empty result.
        call(dart, "CameraApi.controllerAction", 1L);
        call(dart, "CameraApi.range", 2L, 1L, 30L);
        call(dart, "CameraApi.size", 3L, 640L, 480L);
        call(dart, "CameraApi.aeLockKey", 4L);
        call(dart, "CameraApi.requestOptions", 5L, Collections.singletonMap(CaptureRequest.CONTROL_AE_LOCK, true));
        call(dart, "CameraApi.previewConfig", 6L, new CameraInfo(), 1.0, 2.0);
        call(dart, "CameraApi.indexedAction", 7L);
        call(dart, "SurfaceApi.resolution", 8L, new Size(1, 2));
        call(dart, "SurfaceApi.previewOptions", 9L, null, null, null);
        call(dart, "SurfaceApi.previewAction", 10L);
        assertEquals(Collections.nCopies(10, "reply [null]"), dart.received);
        // range takes min then max: 1 to 30.
        assertEquals(new Range<>(1, 30), controller.instances.get(2L));
        assertEquals(CaptureRequest.CONTROL_AE_LOCK, controller.instances.get(4L));
        assertEquals(Collections.singletonMap(CaptureRequest.CONTROL_AE_LOCK, true), controller.instances.get(5L));
        // previewConfig's second number, 2.0, is the height.
        assertEquals(2f, ((PreviewConfig) controller.instances.get(6L)).height, 0f);
        assertEquals(app.resolution.ScaleType.DEFAULT, ((PreviewOptions) controller.instances.get(9L)).scaleType);
        // One instance for each of the ten ids.
        assertEquals(10, controller.instances.size());
    }

    @Test
    public void failedCallsReplyCodeMessageAndDetails() {
        List<String> replies = dart.received;
        bind(dart);
        // indexedAction already takes id 1, so controllerAction then finds it taken.
        call(dart, "CameraApi.indexedAction", 1L);
        call(dart, "CameraApi.controllerAction", 1L);
        // Min 30 above max 1 throws; the reply carries class, message, cause and stack trace.
        call(dart, "CameraApi.range", 2L, 30L, 1L);
        assertEquals("reply [duplicate-identifier, Identifier has already been added: 1, null]", replies.get(1));
        assertTrue(replies.get(2), replies.get(2).startsWith("reply [IllegalArgumentException, java.lang.IllegalArgumentException: "));
        assertTrue(replies.get(2).contains(", Cause: null, Stacktrace: java.lang.IllegalArgumentException"));
        // A failing call replies once, with no success reply after the error.
        assertEquals(3, replies.size());
    }

    @Test
    public void keyEventReplyReportsHandledOnce() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        CallbackDispatcher dispatcher = new CallbackDispatcher(5, new ChannelWrapper(handled::add));
        // Only a boolean true counts; a string or a null message reports false.
        dispatcher.handleMessage(new JSONObject("{\"handled\":true}"));
        dispatcher.handleMessage(new JSONObject("{\"handled\":\"maybe\"}"));
        dispatcher.handleMessage(null);
        assertEquals(Arrays.asList(true, false, false), handled);
    }

    @Test
    public void strongReferenceRemovalLogsOnlyErrors() {
        CallbackDispatcher dispatcher = new CallbackDispatcher(2, new InstanceRef(7));
        // A one-element list is success and logs nothing; an error list and a non-list reply each
        // log, two entries in all.
        dispatcher.handleMessage(Collections.singletonList(null));
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        dispatcher.handleMessage(Arrays.asList("code", "message", null));
        dispatcher.handleMessage("no channel");
        assertEquals(2, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());
        // The last entry names the identifier, 7.
        assertEquals("Failed to remove Dart strong reference with identifier: 7", ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(1).msg);
    }

    @Test
    public void shutdownReleasesEveryCameraThenStopsTheWorker() throws Exception {
        List<Runnable> cameraThread = new ArrayList<>();
        List<String> closed = new ArrayList<>();
        ConnectionHolder holder = new ConnectionHolder();
        holder.cameras.put("0", new CameraHandle(() -> closed.add("0"), cameraThread::add));
        holder.cameras.put("1", new CameraHandle(() -> closed.add("1"), cameraThread::add));
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        LockedExecutor executor = new LockedExecutor(Executors.newSingleThreadExecutor());
        // All cameras leave the holder at once; the future completes only after the last close
        // runs on the camera thread.
        CompleterFuture done = PigeonUtils.createFuture(new CallbackDispatcher(0, new ShutdownTask(holder, thread, executor)));
        assertEquals("CameraX shutdownInternal", done.tag);
        assertTrue(holder.cameras.isEmpty());
        // Closing camera 0 alone leaves the future open.
        cameraThread.get(0).run();
        assertFalse(done.isDone());
        cameraThread.get(1).run();
        assertNull(done.get());
        // Then the handler thread quits and the executor shuts down.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(executor.delegate.isShutdown());
        assertEquals(2, closed.size());
        // Once done the holder's completer and stored future are cleared.
        assertNull(holder.completer);
        assertNull(holder.shutdownFuture);
    }

    @Test
    public void shutdownWithNoCamerasReturnsTheStoredOrACompletedFuture() throws Exception {
        ConnectionHolder holder = new ConnectionHolder();
        ShutdownTask task = new ShutdownTask(holder, null, BackgroundExecutor.directExecutor());
        // With no cameras and no stored future the result is already complete.
        assertTrue(PigeonUtils.createFuture(new CallbackDispatcher(0, task)).isDone());
        CompleterFuture stored = new CompleterFuture();
        // A stored shutdown future is followed: done completes when it does.
        holder.shutdownFuture = stored;
        CompleterFuture done = PigeonUtils.createFuture(new CallbackDispatcher(0, task));
        assertFalse(done.isDone());
        stored.set(null);
        assertTrue(done.isDone());
    }

    @Test
    public void fetchFailsUntilTheLiveDataHasAValue() throws Exception {
        LiveData liveData = new LiveData();
        FetchTask task = new FetchTask(liveData);
        // Before any value the fetch fails with this message.
        CompleterFuture first = PigeonUtils.createFuture(new CallbackDispatcher(4, task));
        try {
            first.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("Observable has not yet been initialized with a value.", e.getCause().getMessage());
        }
        ObservedValue value = new ObservedValue();
        liveData.setValue(new ValueWrapper(value));
        CompleterFuture second = PigeonUtils.createFuture(new CallbackDispatcher(4, task));
        assertSame(value, second.get());
        // The tag is the task followed by fetch@.
        assertTrue(String.valueOf(second.tag).startsWith(task + " [fetch@"));
    }

    @Test
    public void framesAreStreamedFromTheCutoffOn() {
        Engine.DartSide dart = new Engine.DartSide();
        // Every frame goes to pending; only those at or after the cutoff 100 reach Dart, so 2
        // pending and 1 sent.
        StreamSession session = new StreamSession(dart, "frames", 100);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        new CallbackDispatcher(22, session).accept(new Frame(bitmap, Bitmap.CompressFormat.PNG, 50));
        new CallbackDispatcher(22, session).accept(new Frame(bitmap, Bitmap.CompressFormat.PNG, 100));
        assertEquals(2, session.pending.size());
        assertEquals(1, dart.received.size());
        assertTrue(dart.received.get(0).startsWith("frames onFrame "));
        assertTrue(dart.received.get(0).contains("timestamp=100"));
        // A cutoff of Long.MIN_VALUE + 1 lets even timestamp 1 through.
        StreamSession unset = new StreamSession(dart, "all", -9223372036854775807L);
        new CallbackDispatcher(22, unset).accept(new Frame(bitmap, Bitmap.CompressFormat.PNG, 1));
        assertEquals(2, dart.received.size());
        List<Frame> pushed = new ArrayList<>();
        Frame frame = new Frame(bitmap, Bitmap.CompressFormat.PNG, 3);
        // Dispatcher 0 pushes the frame straight to the sink.
        new CallbackDispatcher(0, (app.sink.FrameSink) pushed::add).accept(frame);
        assertEquals(Collections.singletonList(frame), pushed);
    }

    @Test
    public void hostApiGetsCallbacksOrListenerAndFuturesAreMapped() {
        List<Object> set = new ArrayList<>();
        HostApi api = new HostApi() {
            public void setApiCallbacks(ApiCallbacks callbacks) { set.add(callbacks); }
            public void setApiListener(ApiListener listener) { set.add(listener); }
        };
        ApiCallbacks callbacks = new ApiCallbacks() { };
        ApiListener listener = new ApiListener() { };
        // Id 28 hands callbacks to setApiCallbacks, id 3 the listener to setApiListener.
        new CallbackDispatcher(28, callbacks).dispatchReply(api);
        new CallbackDispatcher(3, listener).dispatchReply(api);
        assertEquals(Arrays.asList(callbacks, listener), set);
        FutureResult mapped = new FutureResult();
        // Dispatcher 0 applies the factory to its input and returns that same future.
        assertSame(mapped, new CallbackDispatcher(0, (app.function.FutureFactory) in -> in == set ? mapped : null).apply(set));
    }
}
