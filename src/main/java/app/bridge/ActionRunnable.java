package app.bridge;

import android.graphics.Bitmap;
import android.media.ImageWriter;
import android.view.Surface;
import android.view.ViewGroup;

import app.consumer.ErrorConsumer;
import camera.ActiveObserver;
import camera.EventConsumer;
import camera.ImmediateResult;
import camera.ObservedValue;
import app.media.SurfaceHandle;
import camera.TrackedSurface;
import camera.ValueCallback;
import camera.ValueWrapper;
import capture.CaptureListener;
import capture.RequestProcessor;
import capture.RequestTracker;
import capture.ResultProcessor;
import capture.ResultTask;
import capture.SurfaceTracker;
import checks.KotlinChecks;
import concurrent.Completer;
import concurrent.CompleterFuture;
import constraints.StateListener;
import fragments.TransitionEffect;
import fragments.TransitionOperation;
import app.future.CancelledFuture;
import app.future.FutureResult;
import app.concurrent.ExecutorHolder;
import logging.LogUtil;
import app.media.CameraPreview;
import media.PendingInput;
import app.media.PreviewController;
import messages.Replies;
import messages.ReplyCallback;
import observers.ChangeHandler;
import observers.ForwardingObserver;
import observers.MediatorData;
import output.ImageFile;
import plugin.LiveDataHolder;
import plugin.OutputCallback;
import app.plugin.RecorderErrorHandler;
import plugin.WorkId;
import recording.RecordingFuture;
import scheduling.WorkScheduler;
import tasks.SafeRunnable;
import threads.MainThread;
import trackers.StateTracker;
import util.Checks;
import video.RecordingResult;
import work.ExecutionListener;
import work.StopToken;
import work.WorkProcessor;
import work.WorkRunner;
import writer.ReleaseListener;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs one of many small actions chosen by taskId; target and argument are cast to the types that
 * case expects, so a mismatched pair fails with ClassCastException when the action runs, not when
 * it is built.
 */
public final class ActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;
    public ActionRunnable(Object target, Object argument, int taskId){
        this.taskId=taskId;
        this.target=target;
        this.argument=argument;
    }
    @Override
    public final void run() {
        try {
            switch (this.taskId) {
                case 0:
                    PendingEvent pendingEvent = (PendingEvent)this.target;
                    // getClass() acts as a null check: a null target fails here before the
                    // consumer is called.
                    pendingEvent.getClass();
                    ((EventConsumer) this.argument).accept(pendingEvent);
                    return;
                case 1:
                    BackgroundWorker worker = (BackgroundWorker)this.target;
                    Completer taskCompleter = (Completer)this.argument;
                    // With no handler thread there is nothing to stop, but the completer is still
                    // set so waiters are released either way.
                    if (worker.handlerThread != null) {
                        Executor executor = worker.executor;
                        if (executor instanceof LockedExecutor) {
                            LockedExecutor threadPoolExecutor = (LockedExecutor)executor;
                            // Shutdown is checked and issued under the executor's lock so two
                            // callers cannot both shut it down at once.
                            synchronized(threadPoolExecutor.lock){
                                if(!threadPoolExecutor.delegate.isShutdown()){
                                    threadPoolExecutor.delegate.shutdown();
                                }
                                }
                            }
                        // The thread is quit only after its executor stops taking work, so no task
                        // is handed to a thread that is ending.
                        worker.handlerThread.quit();
                        }
                    taskCompleter.set(null);
                    return;
                case 2:
                    Object obj = this.target;
                    Signal firstSignal = (Signal)obj;
                    firstSignal.signal();
                    Signal nextSignal = (Signal)this.argument;
                    // The second signal is optional; the first is always fired.
                    if (nextSignal != null) {
                        nextSignal.signal();
                        }
                    return;
                case 3:
                    StateEvent stateEvent = (StateEvent)this.target;
                    stateEvent.getClass();
                    ((EventConsumer) this.argument).accept(stateEvent);
                    return;
                case 4:
                    ((SurfaceReceiver) this.target).onSurface((PreviewSurface)(this.argument));
                    return;
                case 5:
                    RequestProcessor imageCaptureRequestProcessor = ((CaptureListener) this.target).processor;
                    MainThread.check();
                    // After an abort the captured image is still closed here, since no result task
                    // will take ownership of it.
                    if (imageCaptureRequestProcessor.aborted) {
                        ((CapturedImage)this.argument).close();
                            }
                    else {
                        Object capturedImage = this.argument;
                        // A final result is only valid once the capture future is done; otherwise
                        // checkState throws with this message.
                        Checks.checkState("onImageCaptured() must be called before onFinalResult()", imageCaptureRequestProcessor.captureCompleter.future.isDone());
                        imageCaptureRequestProcessor.markComplete();
                        ResultProcessor imageCaptureResultProcessor = imageCaptureRequestProcessor.resultProcessor;
                        // Ownership of the image passes to the result task, which runs on the
                        // result processor's executor instead of the main thread.
                        ResultTask resultTask = new ResultTask(imageCaptureResultProcessor, (CapturedImage) capturedImage, 0);
                        imageCaptureResultProcessor.executor.execute(resultTask);}
                    return;
                case 6:
                    RequestProcessor imageCaptureRequestProcessor6 = ((CaptureListener) this.target).processor;
                    MainThread.check();
                    if (imageCaptureRequestProcessor6.aborted) {
                        return;
                    }
                    // Same ordering rule as the in-memory image path, but the saved file is handed
                    // on as action 11.
                    Object imageArgument = this.argument;
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", imageCaptureRequestProcessor6.captureCompleter.future.isDone());
                    imageCaptureRequestProcessor6.markComplete();
                    ResultProcessor imageCaptureResultProcessor6 = imageCaptureRequestProcessor6.resultProcessor;
                    ActionRunnable action11 = new ActionRunnable(imageCaptureResultProcessor6, (ImageFile)imageArgument, 11);
                    imageCaptureResultProcessor6.executor.execute(action11);
                    return;
                case 7:
                    RequestProcessor imageCaptureRequestProcessor7 = ((CaptureListener) this.target).processor;
                    MainThread.check();
                    if (imageCaptureRequestProcessor7.aborted) {
                        return;
                    }
                    // The bitmap path skips the capture-done check and markComplete, so it does
                    // not finish the request.
                    ResultProcessor imageCaptureResultProcessor7 = imageCaptureRequestProcessor7.resultProcessor;
                    ResultTask bitmapTask = new ResultTask(imageCaptureResultProcessor7, (Bitmap)this.argument, 1);
                    imageCaptureResultProcessor7.executor.execute(bitmapTask);
                    return;
                case 8:
                    RequestProcessor imageCaptureRequestProcessor8 = ((CaptureListener) this.target).processor;
                    MainThread.check();
                    if (imageCaptureRequestProcessor8.aborted) {
                        return;
                    }
                    Object failureArgument = this.argument;
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", imageCaptureRequestProcessor8.captureCompleter.future.isDone());
                    imageCaptureRequestProcessor8.markComplete();
                    // A failure also completes the request, then is reported through action 10 on
                    // the result executor.
                    CaptureFailure processedCaptureResult = (CaptureFailure)failureArgument;
                    MainThread.check();
                    ResultProcessor imageCaptureResultProcessor8 = imageCaptureRequestProcessor8.resultProcessor;
                    ActionRunnable action10 = new ActionRunnable(imageCaptureResultProcessor8, processedCaptureResult, 10);
                    imageCaptureResultProcessor8.executor.execute(action10);
                    return;
                case 9:
                    RequestTracker imageCaptureRequestProcessor9 = (RequestTracker)this.target;
                    imageCaptureRequestProcessor9.processors.remove((RequestProcessor)this.argument);
                    return;
                case 10:
                    ResultProcessor imageCaptureResultProcessor10 = (ResultProcessor)this.target;
                    OutputCallback outputCallback = imageCaptureResultProcessor10.outputCallback;
                    // A missing output callback is an error here; the message assumes exactly one
                    // callback must be set.
                    if (outputCallback != null) {
                        Replies.replyError((CaptureFailure)this.argument, outputCallback.state);
                        return;
                    }
                    throw new IllegalStateException("One and only one callback is allowed.");
                case 11:
                    ResultProcessor imageCaptureResultProcessor11 = (ResultProcessor)this.target;
                    OutputCallback compCompleter = imageCaptureResultProcessor11.outputCallback;
                    // Both the callback and the file must be non-null; only the callback's target
                    // path is sent back, not the file object.
                    Objects.requireNonNull(compCompleter);
                    ImageFile compressedImageFile = (ImageFile)this.argument;
                    Objects.requireNonNull(compressedImageFile);
                    Replies.replySuccess(((File)compCompleter.target).getAbsolutePath(), (ReplyCallback)compCompleter.state);
                    return;
                case 12:
                    SurfaceTracker deferrableSurfaceRepeatingRequestSurfaceFutureAdapter = (SurfaceTracker)this.target;
                    TrackedSurface surfaceRequest = (TrackedSurface)this.argument;
                    // Removal and the empty check share the lock, so only the call that removes
                    // the last surface completes the future.
                    synchronized (deferrableSurfaceRepeatingRequestSurfaceFutureAdapter.lock) {
                        deferrableSurfaceRepeatingRequestSurfaceFutureAdapter.releasing.remove(surfaceRequest);
                        if (!deferrableSurfaceRepeatingRequestSurfaceFutureAdapter.releasing.isEmpty()) {
                            return;
                        }
                        ((Completer)deferrableSurfaceRepeatingRequestSurfaceFutureAdapter.completer).set(null);
                        // Clearing the completer and future after completion stops a later call
                        // from setting them a second time.
                        deferrableSurfaceRepeatingRequestSurfaceFutureAdapter.completer = null;
                        deferrableSurfaceRepeatingRequestSurfaceFutureAdapter.shutdownFuture = null;
                        return;
                    }
                case 13:
                    ValueCallback outerFutureCompleter = (ValueCallback)this.argument;
                    ImmediateResult outerFutureTask = (ImmediateResult)this.target;
                    outerFutureTask.getClass();
                    try {
                        // Keeps the checked exceptions below catchable
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        outerFutureCompleter.onValue(outerFutureTask.state.value);
                    }
                    catch (ExecutionException ex) {
                        outerFutureCompleter.onError(ex);
                    }
                    catch (InterruptedException interrupted) {
                        outerFutureCompleter.onError(interrupted);
                    }
                    return;
                case 14:
                    SurfaceHandle surfaceHandle = (SurfaceHandle)this.target;
                    String stackTrace = (String)this.argument;
                    surfaceHandle.getClass();
                    try {
                        // Blocks until the surface terminates; only a normal termination lowers
                        // the active count.
                        surfaceHandle.terminationFuture.get();
                        surfaceHandle.printCounts(SurfaceHandle.activeCount.decrementAndGet(), SurfaceHandle.totalCount.get(), "Surface terminated");
                        return;
                    }
                    catch (Exception ex2) {
                        LogUtil.log("DeferrableSurface", "Unexpected surface termination for " + surfaceHandle + "\nStack Trace:\n" + stackTrace);
                        // The message reads closed state and use count under the surface lock so
                        // the two values agree with each other.
                        synchronized (surfaceHandle.lock) {
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[] { surfaceHandle, surfaceHandle.closed, surfaceHandle.useCount }), ex2);
                        }
                    }
                case 15:
                    androidx.lifecycle.LiveData liveData = ((LiveDataHolder)this.target).liveData;
                    ActiveObserver observer = (ActiveObserver)this.argument;
                    liveData.removeObserver(observer);
                    return;
                case 16:
                    LiveDataHolder fixedSizeLiveData = (LiveDataHolder)this.target;
                    androidx.lifecycle.LiveData value = fixedSizeLiveData.liveData;
                    Completer completer = (Completer)this.argument;
                    ValueWrapper value2 = (ValueWrapper)value.getValue();
                    // A live data object that has never held a value fails the completer instead
                    // of completing it with null.
                    if (value2 == null) {
                        completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                        return;
                    }
                    completer.set(value2.value);
                    return;
                case 17:
                    ActiveObserver capturedObserver = (ActiveObserver)this.target;
                    // Values that arrive after the observer goes inactive are dropped rather than
                    // forwarded.
                    if (capturedObserver.active.get()) {
                        ValueWrapper value3 = (ValueWrapper)this.argument;
                        value3.getClass();
                        ObservedValue event = value3.value;
                        capturedObserver.delegate.accept(event);
                        }
                    return;
                case 18:
                    WorkProcessor workProcessor = (WorkProcessor)this.target;
                    WorkId workId = (WorkId)this.argument;
                    // Listeners are called while the lock is held, so a listener that waits on
                    // this lock from another thread would deadlock.
                    synchronized (workProcessor.lock) {
                        for (ExecutionListener listener : workProcessor.listeners) {
                            listener.onExecuted(workId, false);
                            }
                        }
                    return;
                case 19:
                    WorkRunner workRunner = (WorkRunner)this.target;
                    FutureResult future19 = (FutureResult)this.argument;
                    // Cancellation spreads one way only: the inner future is cancelled when the
                    // runner's result was cancelled.
                    if (workRunner.resultFuture.value instanceof CancelledFuture) {
                        future19.cancel(true);
                        }
                    return;
                case 20:
                    MediatorData mediator = (MediatorData)this.target;
                    // A new wrapper is made on every call, so re-adding the same source with this
                    // path always differs from the stored observer and throws.
                    ForwardingObserver wrapped = new ForwardingObserver(new ChangeHandler(0, mediator));
                    androidx.lifecycle.LiveData source = (androidx.lifecycle.LiveData)this.argument;
                    if (source == null) {
                        throw new NullPointerException("source cannot be null");
                        }
                    androidx.lifecycle.MediatorLiveData.Source newSource = new androidx.lifecycle.MediatorLiveData.Source(source, wrapped);
                    // putIfAbsent keeps the first registration; a repeat with the same observer is
                    // a no-op.
                    androidx.lifecycle.MediatorLiveData.Source existingSource = mediator.sources.putIfAbsent(source, newSource);
                    if (existingSource != null && existingSource.observer != wrapped) {
                        throw new IllegalArgumentException("This source was already added with the different observer");
                    }
                    if (existingSource == null) {
                        // A new source is only observed right away while the mediator has active
                        // observers; otherwise that happens later.
                        if (mediator.activeCount > 0) {
                            source.observeForever(newSource);
                            }
                        }
                    return;
                case 21:
                    SafeRunnable silentRunnable = (SafeRunnable)this.target;
                    CountDownLatch latch = (CountDownLatch)this.argument;
                    try {
                        silentRunnable.run();
                    } finally {
                        latch.countDown();
                    }
                    return;
                case 22:
                    WorkScheduler scheduler = (WorkScheduler)this.target;
                    KotlinChecks.checkParameter(scheduler, "this$0");
                    StopToken completionToken = (StopToken)this.argument;
                    KotlinChecks.checkParameter(completionToken, "$token");
                    RecorderErrorHandler dispatcher = scheduler.launcher;
                    // Stops the recorder for this token with reason code 3.
                    dispatcher.stop(completionToken, 3);
                    return;
                case 23:
                    Object obj23 = this.target;
                    Completer completer23 = (Completer)obj23;
                    // The completer is set before the other future is cancelled, so waiters on the
                    // completer see success, not cancellation.
                    completer23.set(null);
                    CompleterFuture observable23 = ((CompleterFuture)this.argument);
                    observable23.cancel(true);
                    return;
                case 24:
                    TransitionEffect effect = (TransitionEffect)this.argument;
                    ViewGroup container = (ViewGroup)this.target;
                    KotlinChecks.checkParameter(container, "$container");
                    KotlinChecks.checkParameter(effect, "this$0");
                    // Ends the container's pending view transition before the effect's operation
                    // is read.
                    container.endViewTransition(effect.view);
                    TransitionOperation operation = effect.operation;
                    operation.complete();
                    return;
                case 25:
                    ReleaseListener shareViewProcessor = (ReleaseListener)this.target;
                    shareViewProcessor.onImageReleased(((ImageWriter)this.argument));
                    return;
                case 26:
                    List listenersList = (List)this.target;
                    KotlinChecks.checkParameter(listenersList, "$listenersList");
                    StateTracker tracker = (StateTracker)this.argument;
                    KotlinChecks.checkParameter(tracker, "this$0");
                    // Each listener receives the tracker's current state as read at its own call,
                    // not a single snapshot taken before the loop.
                    for (StateListener stateListener : (List<StateListener>)listenersList) {
                        stateListener.onStateChanged(tracker.currentState);}
                    return;
                case 27:
                    RecordingFuture recordingFuture = (RecordingFuture)this.target;
                    ReplyCallback callback = (ReplyCallback)this.argument;
                    Exception ex3;
                    try {
                        // Blocks until recording ends; interruption and execution failure are both
                        // sent back as errors.
                        RecordingResult record = (RecordingResult)recordingFuture.get();
                        Replies.replySuccess(record, callback);
                        return;
                    }
                    catch (InterruptedException ex4) {
                        ex3 = ex4;
                    }
                    catch (ExecutionException ex5) {
                        ex3 = ex5;
                    }
                    Replies.replyError(ex3, callback);
                    return;
                case 28:
                    PreviewController controller = (PreviewController)this.target;
                    PendingInput arg = (PendingInput)this.argument;
                    controller.pendingInputs.add(arg);
                    return;
                // Every taskId not matched above, 29 included, lands here.
                default:
                    PreviewController previewController = (PreviewController)this.target;
                    ExecutorHolder renderContext = previewController.executor;
                    CameraPreview p = (CameraPreview)this.argument;
                    // The close listener gets the controller and preview, so closing the surface
                    // can undo this registration.
                    Surface surfaceRequest28 = p.getSurface(renderContext, new ErrorConsumer(previewController, p, 2));
                    previewController.session.registerSurface(surfaceRequest28);
                    // The surface is registered with the renderer before it is recorded as the
                    // preview's output surface.
                    previewController.outputSurfaces.put(p, surfaceRequest28);
                    return;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves run() unchanged through sneakyThrow,
            // so callers of Runnable still see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
