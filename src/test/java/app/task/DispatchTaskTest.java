package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.*;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.util.*;
import android.view.*;
import android.webkit.*;
import androidx.lifecycle.LiveData;
import app.analytics.AnalyticsCollector;
import app.audio.*;
import app.bridge.PreviewSurface;
import app.camera.*;
import app.completion.AudioResultHandler;
import app.connection.ConnectionHolder;
import app.control.CameraControl;
import app.encoder.*;
import app.future.FutureResult;
import app.media.*;
import app.messaging.ChannelRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import app.player.*;
import app.recorder.RecorderController;
import app.recorder.RecordingRegistration;
import app.render.*;
import app.source.MediaItem;
import app.timeline.Timeline;
import app.webview.WebViewHolder;
import audio.AudioStream;
import bridge.*;
import camera.*;
import channel.*;
import encoder.*;
import engine.Engine;
import executors.*;
import handlers.SessionHandler;
import input.*;
import input.InputEvent;
import io.flutter.embedding.android.KeyEmbedderResponder;
import items.*;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import java.util.regex.*;
import media.MediaChange;
import monitor.RequestMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;
import pdf.PdfDocumentManager;
import pipeline.*;
import player.AnalyticsRecorder;
import plugin.*;
import queue.JobEntry;
import recorder.*;
import sender.ChannelSender;
import snapshot.*;
import support.KeyEventInfo;
import surfaces.SurfaceListenerHolder;
import webview.WebViewClientWrapper;
import work.WorkProcessor;
import zoom.ZoomController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DispatchTaskTest.Pdfium.class)
public class DispatchTaskTest {
    private final Engine.DartSide dart = new Engine.DartSide();

    /**
     * Kind selects the branch the task takes; it runs synchronously on the calling thread.
     */
    private static void run(Object receiver, Object first, Object second, int kind) {
        new DispatchTask(receiver, first, second, kind).run();
    }

    /**
     * The future must already be complete, so get() never blocks; a failure is unwrapped to its
     * cause so it can be asserted like a value.
     */
    private static Object outcome(AudioResultHandler handler) throws InterruptedException {
        assertNotNull("pending", handler.future.value);
        try {
            return handler.future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock so delayed work scheduled on it runs.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void emojiFontLoad() throws Exception {
        BackgroundFontLoader loader = new BackgroundFontLoader(app());
        AudioResultHandler failed = new AudioResultHandler();
        // A single-thread pool; the failure path must shut it down.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        run(loader, failed, pool, 0);
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) outcome(failed)).getMessage());
        assertTrue(pool.isShutdown());

        // A system-flagged provider with authority "fonts" answering the load intent is what lets
        // the lookup succeed; the font URI below is built from that authority.
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = "fonts";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(loader.context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        shadowOf(loader.context.getContentResolver()).registerInputStream(
                Uri.parse("content://fonts/emojicompat-emoji-font"), new ByteArrayInputStream(new byte[] {1, 2, 3}));
        AudioResultHandler loaded = new AudioResultHandler();
        pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        run(loader, loaded, pool, 0);
        // Loading runs on the pool, which shuts down when done; waiting here is what makes the
        // result present before outcome() checks it.
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2, 3}), outcome(loaded));
    }

    @Test
    public void observerSwapAndJobExecuted() throws Exception {
        List<String> seen = new ArrayList<>();
        ActiveObserver first = new ActiveObserver(null, r -> seen.add("first"));
        ActiveObserver second = new ActiveObserver(null, r -> seen.add("second"));
        LiveDataHolder holder = new LiveDataHolder(new LiveData());
        // A null previous observer means there is nothing to remove.
        run(holder, null, first, 1);
        // Swapping detaches first, so only second observes the value set below.
        run(holder, first, second, 1);
        holder.liveData.setValue("v");
        assertEquals(Arrays.asList("second"), seen);

        WorkProcessor processor = new WorkProcessor();
        List<String> heard = new ArrayList<>();
        processor.listeners.add((id, reschedule) -> heard.add(id.id + reschedule));
        JobEntry entry = new JobEntry("a");
        processor.entries.put("a", entry);
        FutureResult done = new FutureResult();
        done.set(false);
        // A completed future removes the entry and notifies listeners with reschedule false.
        run(processor, done, entry, 2);
        assertFalse(processor.entries.containsKey("a"));
        JobEntry newer = new JobEntry("a");
        processor.entries.put("a", newer);
        FutureResult failed = new FutureResult();
        failed.setException(new IOException());
        // The stale entry no longer matches the key, so the newer entry stays; the failed future
        // is reported with reschedule true.
        run(processor, failed, entry, 2);
        assertSame(newer, processor.entries.get("a"));
        assertEquals(Arrays.asList("afalse", "atrue"), heard);
    }

    @Test
    public void previewInitAndReadyBranches() throws Exception {
        PreviewController controller = new PreviewController(new PreviewSession(Thread.currentThread(), 5, null), null, null);
        DynamicRange hdr = new DynamicRange(10);
        AudioResultHandler done = new AudioResultHandler();
        new DispatchTask(controller, hdr, done).run();
        assertNull(outcome(done));
        assertSame(hdr, controller.session.dynamicRange);
        AudioResultHandler wrongThread = new AudioResultHandler();
        // The session belongs to another thread, so the update fails with IllegalStateException.
        new DispatchTask(new PreviewController(new PreviewSession(new Thread(), 5, null), null, null), hdr, wrongThread).run();
        assertTrue(outcome(wrongThread) instanceof IllegalStateException);
        SourceSession source = new SourceSession(new SourceConfig(Thread.currentThread(), 1, 2), null, null);
        AudioResultHandler sourceDone = new AudioResultHandler();
        new DispatchTask(source, hdr, sourceDone).run();
        assertNull(outcome(sourceDone));
        assertSame(hdr, source.config.dynamicRange);

        List<String> ran = new ArrayList<>();
        Runnable yes = () -> ran.add("run");
        Runnable no = () -> ran.add("fallback");
        // Kinds 3 and 7 run the first runnable while ready or active, otherwise the fallback.
        run(controller, yes, no, 3);
        controller.ready = false;
        run(controller, yes, no, 3);
        run(source, yes, no, 7);
        source.active = false;
        run(source, yes, no, 7);
        assertEquals(Arrays.asList("run", "fallback", "run", "fallback"), ran);
    }

    @Test
    public void routerAndMethodChannel() {
        // Kind 5 sends onMediaChanged on the named channel with id and value as a list.
        run(new PluginRouter(), new MediaChange("m1", 2), new AbstractMap.SimpleEntry<>("plugins/media", dart), 5);
        run(new ChannelSender(new MessageChannel(dart, "chan")), "play", new HashMap<>(Collections.singletonMap("k", 1)), 8);
        // A null channel sends nothing and logs "closed channel: stop", so only two messages reach
        // dart.
        run(new ChannelSender(null), "stop", null, 8);
        assertEquals(Arrays.asList("plugins/media onMediaChanged [m1, 2]", "chan play {k=1}"), dart.received);
        assertTrue(ShadowLog.getLogsForTag("ChannelSender").get(0).msg.endsWith("closed channel: stop"));
    }

    private RecorderController recorder(List<OutputConfig> profiles) {
        RecorderState state = new RecorderState(new SessionHandler(), new SequentialExecutor(Runnable::run), Runnable::run, profiles, true);
        state.profiles.set(new SessionConfig(new EncoderSurface(new Range<>(1, 50_000_000)), null));
        return new RecorderController(null, state);
    }

    @Test
    public void encoderSessionConfigure() {
        // The request scales the profile bitrate by pixel count: 9,000,000 ×
        // (1280×720)/(1920×1080) = 4,000,000.
        RecorderController controller = recorder(Arrays.asList(new OutputConfig("video/avc", 1920, 1080, 9_000_000, 30, 8, 8)));
        PreviewSurface request = new PreviewSurface(new Size(1280, 720), false, new DynamicRange(8), new Range<>(24, 60));
        run(controller, request, new SurfaceCallback(), 9);
        RecorderState state = controller.state;
        assertEquals(4_000_000, state.config.bitrate);
        assertSame(DataSpace.DEFAULT, state.config.dataSpace);
        assertEquals(4_000_000, state.format.getInteger(MediaFormat.KEY_BIT_RATE));
        PreviewSession session = state.session;
        // A second configure reuses the existing session; state 9 makes it throw.
        run(controller, request, new SurfaceCallback(), 9);
        assertSame(session, state.session);
        session.state = 9;
        assertThrows(IllegalStateException.class, () -> run(controller, request, new SurfaceCallback(), 9));

        // Brand and model are set before building the controller; with no profiles the fallback
        // data space, bitrate and colour standard are used.
        ShadowBuild.setBrand("motorola");
        ShadowBuild.setModel("moto g7");
        RecorderController fallback = recorder(Collections.emptyList());
        run(fallback, new PreviewSurface(new Size(1280, 720), false), new SurfaceCallback(), 9);
        assertSame(DataSpace.FALLBACK, fallback.state.config.dataSpace);
        assertEquals(14_000_000, fallback.state.config.bitrate);
        // Colour standard 1 is written into the format only on the fallback path asserted here.
        assertEquals(1, fallback.state.format.getInteger(MediaFormat.KEY_COLOR_STANDARD));
    }

    @Test
    public void surfaceUpdateCancelledOnMainThreadOnly() throws Exception {
        CameraSession session = new CameraSession();
        RecordingRegistration registration = new RecordingRegistration();
        session.config.callbacks.add(registration);
        session.listeners.add(registration);
        AtomicBoolean cancelled = new AtomicBoolean();
        // On the main thread the update is cancelled and the registration is removed from both
        // lists.
        run(cancelled, session, registration, 10);
        assertTrue(cancelled.get() && session.config.callbacks.isEmpty() && session.listeners.isEmpty());
        AtomicReference<Throwable> off = new AtomicReference<>();
        // The call must run off the main thread; the throwable is captured because assertThrows
        // would run it on the test thread.
        Thread thread = new Thread(() -> {
            try {
                run(new AtomicBoolean(), session, registration, 10);
            } catch (Throwable t) {
                off.set(t);
            }
        });
        thread.start();
        thread.join();
        assertTrue(off.get() instanceof IllegalStateException);
    }

    @Test
    public void mediaSelectorUpdate() {
        MediaItem playing = new MediaItem("p", -1);
        MediaItem next = new MediaItem("n", -1);
        AnalyticsCollector collector = new AnalyticsCollector(null);
        Timeline timeline = new Timeline(new Object[] {"p", "n"}, new long[] {0, 0});
        // Built only for its effect on collector, whose queue is read below.
        new PlayerEngine(new MediaPeriodInfo(timeline, playing, 0, 0), collector);
        run(new AnalyticsRecorder(collector), (ItemSource) () -> new ItemCollection(Arrays.asList(playing, next)), next, 11);
        MediaSelector selector = collector.queue;
        assertSame(playing, selector.first);
        assertSame(next, selector.readingItem);
        assertSame(playing, selector.current);
        assertSame(timeline, selector.timelines.get(next));
    }

    @Test
    public void webViewClientCallbacks() {
        WebViewClientWrapper client = new WebViewClientWrapper(
                new WebViewHolder(new ConnectionHolder(new ChannelRegistry(dart), StandardMessageCodec.INSTANCE)));
        WebView view = new WebView(app());
        run(client, view, new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public java.security.Principal[] getPrincipals() { return null; }
            public String getHost() { return "h"; }
            public int getPort() { return 443; }
            public void proceed(java.security.PrivateKey key, java.security.cert.X509Certificate[] chain) { }
            public void ignore() { }
            public void cancel() { }
        }, 12);
        // A null request is rejected with NullPointerException before anything is sent.
        assertThrows(NullPointerException.class, () -> run(client, view, null, 13));
        // Every proxied method returns "request", toString included, which is why "request"
        // appears in the expected message.
        run(client, view, java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> "request"), 13);
        String prefix = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        // Only a prefix is checked because the certificate request's text form is not fixed.
        assertTrue(dart.received.get(0).startsWith(prefix + "onReceivedClientCertRequest null [" + client));
        assertEquals(prefix + "requestLoading null [" + client + ", " + view + ", request]", dart.received.get(1));
    }

    @Test
    public void audioSourceAndStreamCallbacks() {
        AudioStream stream = new AudioStream(app(), 7);
        AudioSource source = new AudioSource(new AudioFlag(Runnable::run, stream));
        SequentialExecutor executor = new SequentialExecutor(Runnable::run);
        run(source, executor, null, 14);
        assertSame(executor, source.executor);
        source.state = 2;
        // State 2 fails an assertion; state 4 keeps the first executor and ignores the new one.
        assertThrows(AssertionError.class, () -> run(source, executor, null, 14));
        source.state = 4;
        run(source, new SequentialExecutor(Runnable::run), null, 14);
        assertSame(executor, source.executor);

        AudioFlag flag = source.stream;
        recorder.AudioCallback callback = silenced -> { };
        run(flag, callback, executor, 15);
        audio.AudioStreamListener listener = stream.listener;
        SequentialExecutor other = new SequentialExecutor(Runnable::run);
        // A second callback reuses the existing listener and only swaps its executor.
        run(flag, callback, other, 15);
        assertSame(listener, stream.listener);
        assertSame(other, listener.executor);
    }

    @Test
    public void encoderErrorStopStoreAndPost() {
        List<String> heard = new ArrayList<>();
        Executor direct = Runnable::run;
        Runnable nop = () -> { };
        Reporter reporter = new Reporter() {
            public void report(ErrorInfo info) { heard.add(info.message + ":" + info.cause.getMessage()); }
            public void onEncodeStop() { heard.add("stop"); }
        };
        new DispatchTask(reporter, 1, "codec failed", new IOException("io")).run();
        StateHolder holder = new StateHolder();
        holder.codec = createCodec();
        // The default state posts onEncodeStop; state 8 posts nothing; state 2 with a rejecting
        // executor only logs.
        run(new Owner(holder), direct, reporter, 19);
        holder.state = 8;
        run(new Owner(holder), direct, reporter, 19);
        holder.state = 2;
        run(new Owner(holder), (Executor) r -> { throw new RejectedExecutionException(); }, reporter, 19);
        assertEquals(Arrays.asList("codec failed:io", "stop"), heard);
        assertEquals("Unable to post to the supplied executor.", ShadowLog.getLogsForTag("Encoder").get(0).msg);

        holder.surface = new SurfaceSource(new Surface(new SurfaceTexture(1)));
        // From the default state the codec is stopped and the state becomes 1.
        run(holder, new ArrayList<>(), nop, 17);
        assertTrue(holder.stopped);
        assertEquals(1, holder.state);
        // State 7 releases instead and ends in 9.
        holder.state = 7;
        run(holder, new ArrayList<>(), nop, 17);
        assertTrue(holder.released);
        assertEquals(9, holder.state);
        StateHolder pending = new StateHolder();
        pending.codec = createCodec();
        pending.state = 6;
        // With pending data in state 6 the codec is not stopped, yet the state still moves to 9.
        run(pending, new ArrayList<>(Arrays.asList("data")), nop, 17);
        assertFalse(pending.stopped);
        assertEquals(9, pending.state);
        pending.state = 8;
        // From state 8 the state goes back to 1 and the supplied runnable runs.
        run(pending, new ArrayList<>(), (Runnable) () -> heard.add("after error"), 17);
        assertEquals(1, pending.state);
        assertEquals("after error", heard.get(heard.size() - 1));

        Store store = new Store();
        List<Object> events = new ArrayList<>();
        EventSource source = events::add;
        // Registering stores the source and immediately delivers the current event on the
        // executor.
        run(store, source, direct, 18);
        assertTrue(store.map.containsKey(source));
        assertEquals(Arrays.asList(store.event), events);
    }

    private static MediaCodec createCodec() {
        try {
            return MediaCodec.createEncoderByType("video/avc");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void textInputAndKeyUp() {
        InputController controller = new InputController(dart, 3);
        InputHolder holder = new InputHolder(new player.ViewHolder(controller));
        // Metadata (0,2) with id 4 becomes composing=[[4, 0, 2]]; null metadata leaves composing
        // out of the update.
        run(holder, "hi", new InputEvent(4, new InputMetadata(0, 2)), 20);
        run(holder, "hit", new InputEvent(5, null), 20);
        String update = "flutter/textinput TextInputClient.updateEditingState {client=3, text=";
        assertEquals(Arrays.asList(update + "hi, composing=[[4, 0, 2]]}", update + "hit}"), dart.received.subList(0, 2));

        KeyEmbedderResponder responder = new KeyEmbedderResponder(dart);
        // Physical key 0x70004 is recorded as pressed with logical 0x61, so the key-up below
        // clears it and reports the event time 25.
        responder.pressingRecords.put(0x70004L, 0x61L);
        run(responder, new KeyEventInfo(0x61, 0x70004), new KeyEvent(10, 25, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0), 21);
        assertTrue(responder.pressingRecords.isEmpty());
        String key = dart.received.get(2);
        assertTrue(key.startsWith("flutter/keydata keyEvent {") && key.contains("type=up") && key.contains("timestamp=25"));
    }

    static final String PDF = "%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
            + "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n"
            + "3 0 obj <</Type /Page /Parent 2 0 R>> endobj\n4 0 obj <</Type /Page /Parent 2 0 R>> endobj\n%%EOF\n";

    @Test
    public void pdfOpenPageCountAndErrors() {
        PdfDocumentManager manager = new PdfDocumentManager(app());
        List<String> replies = new ArrayList<>();
        callbacks.ResultCallback result = new callbacks.ResultCallback() {
            public void success(Object value) { replies.add("ok " + value); }
            public void error(String code, String message, Object details) { replies.add(code); }
        };
        // A valid file, a non-PDF and one carrying /Encrypt map to success, PDF_RENDERER_ERROR and
        // PASSWORD_ERROR.
        for (String doc : new String[] {PDF, "not a pdf", PDF.replace("/Count 2", "/Count 2 /Encrypt 5 0 R")}) {
            Map<String, Object> args = new HashMap<>();
            args.put("documentBytes", doc.getBytes());
            // The id comes from the reply count, so each document gets its own id: d0, d1, d2.
            args.put("documentID", "d" + replies.size());
            run(manager, new MethodCall(args), result, 22);
        }
        assertEquals(Arrays.asList("ok 2", "PDF_RENDERER_ERROR", "PASSWORD_ERROR"), replies);
        // No temporary .pdf file may remain in the cache directory, whatever the outcome.
        assertEquals(0, app().getCacheDir().listFiles((dir, name) -> name.endsWith(".pdf")).length);
    }

    /** Stands in for the native PDF library: it reads the page objects of an unencrypted document. */
    @Implements(PdfRenderer.class)
    public static class Pdfium {
        private int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // ISO-8859-1 maps each byte to exactly one char, so the regex sees every byte of the
            // file unchanged.
            String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), "ISO-8859-1");
            if (!text.startsWith("%PDF-")) {
                throw new IOException("file not in PDF format or corrupted");
            }
            // SecurityException is the path the manager reports as PASSWORD_ERROR.
            if (text.contains("/Encrypt")) {
                throw new SecurityException("password required or incorrect password");
            }
            // The word boundary keeps "/Type /Pages" from matching, so only page objects are
            // counted: two for PDF.
            for (Matcher m = Pattern.compile("/Type\\s*/Page\\b").matcher(text); m.find(); ) {
                pages++;
            }
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }
    }

    /**
     * The sensor area is 4000×3000, the basis for the metering and crop rectangles below.
     */
    private static CameraControl camera(int maxAf, int maxAe, int maxAwb) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, maxAf);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, maxAe);
        shadow.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, maxAwb);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1});
        CameraControl control = new CameraControl();
        control.characteristics = characteristics;
        control.info.area = new SensorArea(new Rect(0, 0, 4000, 3000));
        return control;
    }

    @Test
    public void screenFlashAndFocusMetering() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioResultHandler flashed = new AudioResultHandler();
        ScreenFlashController flash = new ScreenFlashController(activity.getWindow());
        run(flash, new AtomicReference<>(new FlashSnapshot(1F)), flashed, 23);
        assertEquals(1F, activity.getWindow().getAttributes().screenBrightness, 0F);
        assertNull(outcome(flashed));

        // The AWB region maximum is 0 here.
        CameraControl control = camera(1, 1, 0);
        FocusMeter meter = new FocusMeter(control, new Scheduler(new Handler(Looper.getMainLooper())));
        List<PointF> centre = Arrays.asList(new PointF(0.5F, 0.5F));
        MeteringRequest request = new MeteringRequest(centre, centre, centre, 1000);
        AudioResultHandler inactive = new AudioResultHandler();
        run(meter, inactive, request, 24);
        assertEquals("Camera is not active.", ((Throwable) outcome(inactive)).getMessage());

        control.setActive(true);
        AudioResultHandler older = new AudioResultHandler();
        AudioResultHandler newer = new AudioResultHandler();
        // Starting a second request cancels the first one's result.
        run(meter, older, new MeteringRequest(centre, centre, centre, 0), 24);
        run(meter, newer, request, 24);
        assertEquals("Cancelled by another startFocusAndMetering()", ((Throwable) outcome(older)).getMessage());
        // The default area is 15% of each sensor side around the centre (2000,1500): 600×450, so
        // (1700,1275)-(2300,1725).
        assertEquals(new Rect(1700, 1275, 2300, 1725), meter.afRects[0].getRect());
        assertEquals(2, meter.sequence);
        // The request's 1000 ms auto-cancel fires only once the main looper's clock advances.
        idleFor(1000);
        assertEquals("Cancelled by cancelFocusAndMetering()", ((Throwable) outcome(newer)).getMessage());
        assertEquals(0, meter.afRects.length);
        // Lets any remaining delayed work run before the next request starts.
        idleFor(5000);

        AudioResultHandler timedOut = new AudioResultHandler();
        run(meter, timedOut, new MeteringRequest(centre, centre, centre, 0), 24);
        // With duration 0 there is no auto-cancel, so after 5000 ms the request completes with
        // FALSE instead.
        idleFor(5000);
        assertEquals(Boolean.FALSE, outcome(timedOut));
        AudioResultHandler none = new AudioResultHandler();
        // No AF or AE points and an AWB point outside 0..1 leave nothing to meter, which is
        // rejected.
        run(meter, none, new MeteringRequest(Collections.emptyList(), Collections.emptyList(), Arrays.asList(new PointF(2F, 0F)), 0), 24);
        assertTrue(outcome(none) instanceof IllegalArgumentException);
    }

    @Test
    public void zoomSurfacePreparedAndRequestDone() throws Exception {
        CameraControl control = camera(1, 1, 1);
        SensorArea area = (SensorArea) control.info.area;
        ZoomController zoom = new ZoomController(control, area);
        AudioResultHandler inactive = new AudioResultHandler();
        ((ZoomState) zoom.zoom).setRatio(3F);
        // The camera is inactive, so the published ratio stays at 1 despite the state's 3 and the
        // call fails.
        run(zoom, inactive, new ZoomSnapshot(2F), 25);
        assertEquals(1F, zoom.published.ratio, 0F);
        assertTrue(outcome(inactive) instanceof CameraException);
        control.setActive(true);
        AudioResultHandler zoomed = new AudioResultHandler();
        run(zoom, zoomed, new ZoomSnapshot(2F), 25);
        assertNull(outcome(zoomed));
        // Zoom 2 keeps the centre half of the 4000×3000 sensor: a 2000×1500 crop starting at
        // (1000,750).
        assertEquals(new Rect(1000, 750, 3000, 2250), area.activeRect());

        List<Surface> prepared = new ArrayList<>();
        Surface surface = new Surface(new SurfaceTexture(2));
        run(new SurfaceListenerHolder(new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession session) { }
            public void onConfigureFailed(CameraCaptureSession session) { }
            public void onSurfacePrepared(CameraCaptureSession session, Surface s) { prepared.add(s); }
        }), null, surface, 26);
        assertEquals(Arrays.asList(surface), prepared);

        RequestMonitor monitor = new RequestMonitor();
        concurrent.CompleterFuture future = new concurrent.CompleterFuture();
        monitor.pending.add(future);
        // Completing the request removes its future from the pending list.
        run(monitor, new RequestListener(1), future, 99);
        assertTrue(monitor.pending.isEmpty());
    }
}
