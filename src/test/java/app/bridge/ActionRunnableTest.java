package app.bridge;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import androidx.lifecycle.LiveData;
import app.camera.ImageReaderProxy;
import app.capture.PendingCapture;
import app.common.PigeonUtils;
import app.concurrent.ExecutorHolder;
import app.future.FutureResult;
import app.media.CameraPreview;
import app.media.PreviewController;
import app.media.PreviewSession;
import app.media.SurfaceHandle;
import app.plugin.RecorderErrorHandler;
import app.processing.ImageProcessor;
import camera.ActiveObserver;
import camera.ImmediateResult;
import camera.ObservedValue;
import camera.ValueCallback;
import camera.ValueWrapper;
import capture.CaptureListener;
import capture.RequestProcessor;
import capture.ResultProcessor;
import concurrent.CompleterFuture;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import media.PendingInput;
import observers.MediatorData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.OutputCallback;
import plugin.WorkId;
import recording.RecordingFuture;
import scheduling.WorkScheduler;
import work.StopToken;
import work.WorkProcessor;
import work.WorkRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    private final List<Object> replies = new ArrayList<>();
    private final RequestProcessor request = new RequestProcessor(
            new ResultProcessor(Runnable::run, new OutputCallback(new File("/tmp/shot.jpg"), replies::add)));
    private final CaptureListener listener = new CaptureListener(request);

    /**
     * Runs one ActionRunnable at once on this thread; taskId picks what is done with target and
     * argument.
     */
    private static void run(Object target, Object argument, int taskId) {
        new ActionRunnable(target, argument, taskId).run();
    }

    @Test
    public void captureResultsReachTheOutputReply() {
        // An image arriving before captureCompleter is set is refused with the message below.
        CapturedImage early = new CapturedImage(new byte[] {1});
        IllegalStateException notCaptured = assertThrows(IllegalStateException.class, () -> run(listener, early, 5));
        assertEquals("onImageCaptured() must be called before onFinalResult()", notCaptured.getMessage());
        // Completing captureCompleter stands for onImageCaptured(); only after it is an image
        // accepted.
        request.captureCompleter.set(null);
        CapturedImage image = new CapturedImage(new byte[] {1, 2});
        run(listener, image, 5);
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((List<?>) replies.get(0)).get(0));
        // Handing the image on releases its bytes.
        assertNull(image.bytes());
        assertThrows(IllegalStateException.class, () -> run(listener, new output.ImageFile(), 6));
        // Task 11 turns an ImageFile into a reply with the saved path; task 6 on the listener
        // throws for it.
        run(new ResultProcessor(Runnable::run, request.resultProcessor.outputCallback), new output.ImageFile(), 11);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        run(listener, bitmap, 7);
        assertEquals(Arrays.asList(Collections.singletonList("/tmp/shot.jpg"), Collections.singletonList(bitmap)), replies.subList(1, 3));
        // A failure replies with a list headed by its class name.
        run(new ResultProcessor(Runnable::run, request.resultProcessor.outputCallback), new CaptureFailure("lost", null), 10);
        assertEquals("CaptureFailure", ((List<?>) replies.get(3)).get(0));
        // With no output callback the failure cannot be replied and throws instead.
        assertThrows(IllegalStateException.class, () -> run(new ResultProcessor(Runnable::run, null), new CaptureFailure("x", null), 10));
        // Once aborted, an image is still closed but nothing is replied, so replies stay at 4.
        request.aborted = true;
        CapturedImage dropped = new CapturedImage(new byte[] {3});
        run(listener, dropped, 5);
        assertNull(dropped.bytes());
        assertEquals(4, replies.size());
        capture.RequestTracker tracker = new capture.RequestTracker();
        tracker.processors.add(request);
        // Task 9 drops the finished request from the tracker.
        run(tracker, request, 9);
        assertTrue(tracker.processors.isEmpty());
    }

    @Test
    public void readerImagesAndFailuresGoToThePendingCapture() {
        // Set first so images reaching this request are accepted.
        request.captureCompleter.set(null);
        List<ImageReaderProxy> seen = new ArrayList<>();
        ImageCallbackState state = new ImageCallbackState(seen::add);
        ImageReaderProxy empty = () -> null;
        // Dispatcher 1 counts each call and hands the reader on even when it has no image.
        new CallbackDispatcher(1, state).onImageAvailable(empty);
        assertEquals(1, state.count);
        assertEquals(Collections.singletonList(empty), seen);
        RequestProcessor other = new RequestProcessor(request.resultProcessor);
        other.captureCompleter.set(null);
        ImageProcessor taking = new ImageProcessor(new PendingCapture("c0"), new CaptureListener(other), Runnable::run);
        // Dispatcher 0 takes the latest image and replies with its bytes.
        new CallbackDispatcher(0, taking).onImageAvailable(() -> new CapturedImage(new byte[] {7}));
        assertArrayEquals(new byte[] {7}, (byte[]) ((List<?>) replies.remove(0)).get(0));
        ImageProcessor processor = new ImageProcessor(new PendingCapture("c1"), listener, Runnable::run);
        // A reader with no image fails capture c1, with an ImageAcquireException as the cause.
        new CallbackDispatcher(0, processor).onImageAvailable(empty);
        List<?> error = (List<?>) replies.get(0);
        assertEquals(Arrays.asList("CaptureFailure", "app.bridge.CaptureFailure: Capture c1 failed"), error.subList(0, 2));
        assertTrue(String.valueOf(error.get(2)).startsWith("Cause: app.bridge.ImageAcquireException: Failed to acquire latest image"));
        // A reader that throws adds no reply: the count stays at 1.
        new CallbackDispatcher(0, processor).onImageAvailable(() -> { throw new IllegalStateException("closed"); });
        assertEquals(1, replies.size());
    }

    @Test
    public void surfaceHandleCountsItsTermination() {
        SurfaceHandle handle = new SurfaceHandle();
        // Read after the handle is made, so completing its result brings the count one below this.
        int active = SurfaceHandle.activeCount.get();
        assertTrue(handle.terminationFuture.tag.toString().startsWith("SettableFuture hashCode: "));
        handle.result.set(null);
        assertEquals(active - 1, SurfaceHandle.activeCount.get());
        SurfaceHandle failed = new SurfaceHandle();
        // Failing the termination result is refused, with the handle's state in the message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> failed.result.setException(new RuntimeException()));
        assertTrue(e.getMessage().endsWith("[closed: false, use_count: 0] terminated with unexpected exception."));
    }

    @Test
    public void previewInputsAndSurfaceRequestsAreHandedOn() {
        Handler main = new Handler(Looper.getMainLooper());
        PreviewController controller = new PreviewController(new PreviewSession(Thread.currentThread(), 1, null), new ExecutorHolder(main), main);
        PendingInput input = new PendingInput();
        // Task 28 queues the input on the controller.
        run(controller, input, 28);
        assertEquals(Collections.singletonList(input), controller.pendingInputs);
        // Dispatcher 31 tags the close future with this label.
        CompleterFuture closed = PigeonUtils.createFuture(new CallbackDispatcher(31, new CameraPreview(null)));
        assertEquals("SurfaceOutputImpl close future complete", closed.tag);
        List<PreviewSurface> received = new ArrayList<>();
        PreviewSurface request = new PreviewSurface(new Size(1, 1), false);
        // Task 4 hands the surface request to the receiver unchanged.
        run((SurfaceReceiver) received::add, request, 4);
        assertEquals(Collections.singletonList(request), received);
    }

    @Test
    public void liveDataValuesReachActiveObserversAndMediators() {
        List<Object> got = new ArrayList<>();
        ActiveObserver observer = new ActiveObserver(got::add, Runnable::run);
        LiveData liveData = new LiveData();
        liveData.observeForever(observer);
        ObservedValue first = new ObservedValue();
        liveData.setValue(new ValueWrapper(first));
        // An inactive observer drops later values, so only the first reaches got.
        observer.active.set(false);
        liveData.setValue(new ValueWrapper(new ObservedValue()));
        assertEquals(Collections.singletonList(first), got);
        // Task 15 removes the observer, leaving no active observer.
        run(new plugin.LiveDataHolder(liveData), observer, 15);
        assertEquals(0, liveData.activeCount);
        MediatorData mediator = new MediatorData();
        LiveData source = new LiveData();
        // Task 20 adds the source; it stays inactive until the mediator itself has an observer.
        run(mediator, source, 20);
        assertEquals(0, source.activeCount);
        mediator.observeForever(new ActiveObserver(got::add, Runnable::run));
        // With an observer on the mediator, the source value reaches got: 2 entries.
        source.setValue(new ValueWrapper(first));
        assertEquals(2, got.size());
        // The same source twice throws IllegalArgumentException; a null source throws
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> run(mediator, source, 20));
        assertThrows(NullPointerException.class, () -> run(mediator, null, 20));
    }

    @Test
    public void workListenersCancellationAndStop() throws Exception {
        WorkProcessor processor = new WorkProcessor();
        List<String> executed = new ArrayList<>();
        // Records id then flag, so w1 with no reschedule reads w1false.
        processor.listeners.add((id, reschedule) -> executed.add(id.id + reschedule));
        run(processor, new WorkId("w1"), 18);
        assertEquals(Collections.singletonList("w1false"), executed);
        WorkRunner runner = new WorkRunner();
        FutureResult inner = new FutureResult();
        // Task 19 ties inner to the runner's future; inner stays open until that future is
        // cancelled.
        run(runner, inner, 19);
        assertFalse(inner.isDone());
        runner.resultFuture.cancel(true);
        run(runner, inner, 19);
        assertThrows(java.util.concurrent.CancellationException.class, inner::get);
        StopToken token = new StopToken();
        // Task 22 stops the token with reason 3.
        run(new WorkScheduler(new RecorderErrorHandler(null, null)), token, 22);
        assertEquals(3, token.stopped.get());
        app.completion.AudioResultHandler completer = new app.completion.AudioResultHandler();
        CompleterFuture cancelled = new CompleterFuture();
        // Task 23 completes the handler with null and cancels the given future.
        run(completer, cancelled, 23);
        assertNull(completer.future.get());
        assertThrows(java.util.concurrent.CancellationException.class, cancelled::get);
        CountDownLatch latch = new CountDownLatch(1);
        // Task 21 counts the latch down even when the runnable throws.
        run(new tasks.SafeRunnable(() -> { throw new RuntimeException("boom"); }), latch, 21);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void smallHandOffs() throws Exception {
        List<Object> got = new ArrayList<>();
        PendingEvent pending = new PendingEvent();
        StateEvent state = new StateEvent();
        // Each event hands itself to the consumer.
        run(pending, (camera.EventConsumer) got::add, 0);
        run(state, (camera.EventConsumer) got::add, 3);
        // A null second signal is skipped; otherwise both run, first then second.
        run((Signal) () -> got.add("first"), null, 2);
        run((Signal) () -> got.add("a"), (Signal) () -> got.add("b"), 2);
        ObservedValue value = new ObservedValue();
        // An immediate result goes to onValue at once.
        run(new ImmediateResult(new ValueWrapper(value)), new ValueCallback() {
            public void onValue(Object v) { got.add(v); }
            public void onError(Throwable error) { got.add(error); }
        }, 13);
        run((writer.ReleaseListener) got::add, null, 25);
        trackers.StateTracker tracker = new trackers.StateTracker("met");
        // Task 26 tells each listener in turn the tracker's state, so met appears twice.
        run(Arrays.asList((constraints.StateListener) got::add, (constraints.StateListener) got::add), tracker, 26);
        assertEquals(Arrays.asList(pending, state, "first", "a", "b", value, null, "met", "met"), got);
        List<Object> replies = new ArrayList<>();
        video.RecordingResult record = new video.RecordingResult();
        // Task 27 replies with the recording, or with a list headed by the exception's class name
        // when get throws.
        run((RecordingFuture) () -> record, (messages.ReplyCallback) replies::add, 27);
        run((RecordingFuture) () -> { throw new ExecutionException(new RuntimeException("stopped")); }, (messages.ReplyCallback) replies::add, 27);
        assertEquals(Collections.singletonList(record), replies.get(0));
        assertEquals("ExecutionException", ((List<?>) replies.get(1)).get(0));
    }

    @Test
    public void transitionEndDetachesTheViewAndCompletesTheOperation() {
        android.widget.FrameLayout container = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        android.view.View child = new android.view.View(container.getContext());
        container.addView(child);
        // startViewTransition keeps the removed child's parent set; task 24 must end the
        // transition to clear it.
        container.startViewTransition(child);
        container.removeView(child);
        fragments.TransitionOperation operation = new fragments.TransitionOperation();
        run(container, new fragments.TransitionEffect(operation, child), 24);
        assertNull(child.getParent());
        assertTrue(operation.completed);
    }
}
