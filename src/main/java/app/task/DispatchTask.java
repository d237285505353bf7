/*
 * Packs a task selector and up to three references into one Runnable, so that many unrelated small
 * jobs can be posted to executors, handlers or futures. run() switches on kind, casts receiver,
 * firstArg and secondArg to the types that branch expects, and does the job. The constructors only
 * store values, so a kind that does not match its arguments shows up as a ClassCastException when
 * run() executes, not when the task is built. The branches cover font loading, LiveData observer
 * swaps, completion of work entries, camera preview and recorder setup, audio callbacks, encoder
 * stop handling, plugin channel calls, PDF opening, and camera focus, flash and zoom. Instances
 * share no state with one another.
 */
package app.task;

import bridge.CameraException;
import bridge.DynamicRange;
import bridge.MeteringRequest;
import app.bridge.PreviewSurface;

import app.media.CallbackTask;
import media.MediaChange;
import app.media.PreviewController;
import app.media.PreviewSession;

import plugin.WorkId;
import app.plugin.PigeonCall;
import plugin.LiveDataHolder;
import plugin.PluginHolder;
import plugin.PluginRouter;
import app.plugin.RecorderErrorHandler;

import items.ItemCollection;
import items.ItemList;
import items.ItemSource;

import app.camera.EventSource;
import app.camera.CameraSession;
import pipeline.OutputConfig;
import app.camera.ListenerRegistry;
import pipeline.SessionTask;
import camera.ActiveObserver;
import pipeline.SurfaceCallback;

import jobs.JobKeys;
import jobs.Logger;

import queue.JobEntry;
import work.ExecutionListener;
import work.WorkProcessor;

import support.FontConfigFactory;
import support.KeyEventInfo;

import concurrent.Completer;
import executors.SequentialExecutor;
import executors.Scheduler;

import futures.FailedFuture;
import futures.Futures;

import app.messaging.ChannelRegistry;
import channel.MessageChannel;
import channel.MethodCall;

import snapshot.FlashSnapshot;
import snapshot.ZoomSnapshot;

import app.callback.MessageCallback;
import handlers.SessionHandler;

import app.timeline.PeriodHolder;
import monitor.RequestMonitor;
import monitor.StateNames;

import threads.ThreadCheck;

import app.render.SourceSession;

import app.future.FutureResult;

import app.container.ProviderContainer;

import sender.ChannelSender;

import recorder.AudioCallback;
import recorder.EncoderSurface;
import app.recorder.RecorderController;
import recorder.RecorderState;
import app.recorder.RecordingRegistration;
import recorder.SessionCompleter;
import recorder.SessionConfig;

import player.AnalyticsRecorder;
import app.player.PlayerEngine;
import player.ViewHolder;

import app.analytics.AnalyticsCollector;

import webview.WebViewClientWrapper;
import app.webview.WebViewHolder;

import app.event.Event;

import app.audio.AudioFlag;
import app.audio.AudioSource;
import audio.AudioStream;
import audio.AudioStreamListener;

import logging.Logs;
import audiocompat.AudioManagerHelper;
import quirks.Quirks;
import app.collections.Codec;

import encoder.CodecConfig;
import encoder.CodecConfigBuilder;
import encoder.DataSpace;
import encoder.DeliveryTask;
import encoder.ErrorInfo;
import app.encoder.Owner;
import encoder.Reporter;
import app.encoder.StateHolder;
import app.encoder.Store;
import encoder.SurfaceSource;

import app.connection.ConnectionHolder;
import app.async.WorkerFuture;

import app.common.PigeonUtils;
import app.completion.AudioResultHandler;
import concurrent.CompleterFuture;

import input.InputController;
import input.InputEvent;
import input.InputHolder;
import input.InputMetadata;
import input.InputSession;

import callbacks.ResultCallback;
import zoom.ZoomController;

import app.source.MediaItem;
import pdf.PdfDocumentEntry;
import pdf.PdfDocumentManager;
import checks.KotlinChecks;

import builders.ConfigBuilder;

import app.control.CameraControl;
import camera.FocusCallback;
import camera.FocusMeter;
import camera.FocusTimeout;
import camera.MediaSelector;
import camera.RequestListener;
import camera.ScreenFlashController;
import camera.SensorArea;
import app.state.StateMapper;
import camera.ZoomState;

import util.ConfigSupplier;
import util.Checks;

import surfaces.SurfaceListenerHolder;

import encoding.ConfigLookup;
import encoding.ConfigMatch;
import encoding.FallbackConfig;

import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.KeyEvent;
import android.view.Surface;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.LiveData;

import io.flutter.embedding.android.KeyEmbedderResponder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several small tasks, chosen by {@code kind}, on up to three captured values. */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 26 each have their own case; any other value,
     * including negative ones, goes to the default branch, which expects a RequestMonitor
     * receiver.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its required type depends on kind.
     */
    public final Object receiver;
    /**
     * The first and second operands, typed per branch; only some branches accept null here, for
     * example case 1 allows a null previous observer.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Builds a kind 4 task: run() initialises the controller's session with the range and reports
     * the outcome to the completer.
     */
    public DispatchTask(PreviewController controller, DynamicRange range, AudioResultHandler completer) {
        kind = 4;
        receiver = controller;
        firstArg = range;
        secondArg = completer;
    }

    @Override
    public final void run() {
        // Every case ends in a return or a throw, so control never falls through into the next
        // case.
        switch (this.kind) {
            // Sets up font loading on the supplied pool. Any failure, including a missing
            // provider, is passed to callback, and the pool is shut down because no load was
            // started on it.
            case 0: {
                BackgroundFontLoader loader = (BackgroundFontLoader) receiver;
                Completer callback = (Completer) firstArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) secondArg;
                try {
                    FontConfig config = FontConfigFactory.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.loader;
                    // The executor is assigned under the loader's lock, and before load() is
                    // called.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    config.loader.load(new FontLoadCallback(callback, executor));
                } catch (Throwable e) {
                    callback.setException(e);
                    executor.shutdown();
                }
                return;
            }
            // Moves observation from one observer to another on the same LiveData. A null firstArg
            // means there is nothing to remove, and observeForever keeps the new observer
            // registered until it is removed, whatever the lifecycle.
            case 1: {
                LiveData liveData = ((LiveDataHolder) receiver).liveData;
                ActiveObserver previous = (ActiveObserver) firstArg;
                if (previous != null) {
                    liveData.removeObserver(previous);
                }
                liveData.observeForever((ActiveObserver) secondArg);
                return;
            }
            // Completion step for a work entry: reads the Boolean result of the future, then under
            // the queue lock drops the entry and tells every listener the outcome.
            case 2: {
                WorkProcessor queue = (WorkProcessor) receiver;
                WorkerFuture future = (FutureResult) firstArg;
                JobEntry entry = (JobEntry) secondArg;
                // Defaults to true, so an interrupted wait or a failed execution reports
                // reschedule = true.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // reschedule stays true
                }
                synchronized (queue.lock) {
                    WorkId key = JobKeys.keyOf(entry.spec);
                    String id = key.id;
                    // The entry is removed only if it is still the one stored under this id. A
                    // different entry stored under the same id is left in place, but listeners are
                    // still notified for this key.
                    if (queue.findEntry(id) == entry) {
                        queue.removeEntry(id);
                    }
                    Logger.get()
                            .debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                    // Listeners are called while queue.lock is held, so they run serialised with
                    // other code that uses that lock.
                    for (ExecutionListener listener : queue.listeners) {
                        listener.onExecuted(key, reschedule);
                    }
                }
                return;
            }
            // Runs firstArg when the controller is ready and secondArg otherwise; exactly one of
            // the two runs.
            case 3:
                if (((PreviewController) receiver).ready) {
                    ((Runnable) firstArg).run();
                } else {
                    ((Runnable) secondArg).run();
                }
                return;
            // Only RuntimeException is caught. The completer gets success(null) only if init
            // returns normally, and error(e) otherwise.
            case 4: {
                DynamicRange range = (DynamicRange) firstArg;
                AudioResultHandler completer = (AudioResultHandler) secondArg;
                PreviewController controller = (PreviewController) receiver;
                try {
                    controller.session.init(range);
                    completer.success(null);
                } catch (RuntimeException e) {
                    completer.error(e);
                }
                return;
            }
            // Hands the change and the entry to the router unchanged.
            case 5:
                ((PluginRouter) receiver).dispatch((MediaChange) firstArg, (Map.Entry) secondArg);
                return;
            // Same flow as case 4, but initialises the SourceSession's config instead.
            case 6: {
                DynamicRange range = (DynamicRange) firstArg;
                AudioResultHandler completer = (AudioResultHandler) secondArg;
                SourceSession session = (SourceSession) receiver;
                try {
                    session.config.init(range);
                    completer.success(null);
                } catch (RuntimeException e) {
                    completer.error(e);
                }
                return;
            }
            // Same choice as case 3, keyed on the session's active flag.
            case 7:
                if (((SourceSession) receiver).active) {
                    ((Runnable) firstArg).run();
                } else {
                    ((Runnable) secondArg).run();
                }
                return;
            // Invokes the named method with the map as arguments when the channel exists. A null
            // channel is treated as closed: the call is only logged at level 3, and nothing is
            // sent.
            case 8: {
                ChannelSender sender = (ChannelSender) receiver;
                MessageChannel channel = sender.channel;
                String method = (String) firstArg;
                if (channel != null) {
                    channel.invokeMethod(method, (HashMap) secondArg, null);
                } else {
                    sender.log(3, "invokeMethodUIThread: tried to call method on closed channel: ".concat(method));
                }
                return;
            }
            // Configures a new encoder session for a surface request. It does so unless the
            // request is already serviced, or the current session is bound to this same request.
            case 9: {
                RecorderController controller = (RecorderController) receiver;
                PreviewSurface request = (PreviewSurface) firstArg;
                SurfaceCallback callback = (SurfaceCallback) secondArg;
                if (!request.isServiced()) {
                    PreviewSession current = controller.state.session;
                    boolean persistent = false;
                    // States that map to 0, 2 and 4 never count as persistent. States 1 and 3
                    // count only when the current session holds this exact request object. Any
                    // other ordinal throws IllegalStateException.
                    switch (StateMapper.ordinal(current.state)) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        case 1:
                        case 3:
                            // the request is already served by the running session
                            persistent = (PreviewSurface) current.surface == request;
                            break;
                        default:
                            throw new IllegalStateException("State " + StateNames.nameOf(current.state) + " is not handled");
                    }
                    if (!persistent) {
                        RecorderState recorder = controller.state;
                        SessionHandler handler2 = recorder.handler;
                        SequentialExecutor executor2 = recorder.sequentialExecutor;
                        Executor executor3 = recorder.executor;
                        // The new session reuses the recorder's handler and both of its executors.
                        PreviewSession newSession = new PreviewSession(handler2, executor2, executor3);
                        SessionConfig config = (SessionConfig) RecorderState.lookup(recorder.profiles);
                        // Settings are matched against the request's config. When the match has an
                        // output, a ConfigBuilder is filled field by field; otherwise
                        // FallbackConfig takes the same values without the output.
                        ConfigMatch match = ConfigLookup.find(request.config, config, recorder.settings);
                        EncoderSurface encSurface = config.surface;
                        Size surfaceSize = request.resolution;
                        Range encRange = request.range;
                        OutputConfig output = match.output;
                        ConfigSupplier supplier;
                        if (output != null) {
                            ConfigBuilder builder = new ConfigBuilder();
                            supplier = builder;
                            builder.name = match.name;
                            builder.callback = callback;
                            builder.surface = encSurface;
                            builder.size = surfaceSize;
                            builder.output = output;
                            builder.config = request.config;
                            builder.range = encRange;
                        } else {
                            supplier = new FallbackConfig(match.name, callback, encSurface, surfaceSize, request.config, encRange);
                        }
                        // Whichever supplier was built produces the codec config here.
                        CodecConfig currentConfig = (CodecConfig) supplier.get();
                        boolean useDefaultDataSpace = recorder.useDefaultDataSpace;
                        // A DEFAULT data space is replaced by FALLBACK only when the recorder
                        // allows it and the quirk is registered. The copy keeps every other field
                        // of currentConfig; the later dataSpace assignment overrides the earlier
                        // one.
                        if (currentConfig.dataSpace == DataSpace.DEFAULT) {
                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) Quirks.registry.find(MediaCodecDefaultDataSpaceQuirk.class);
                            if (useDefaultDataSpace && quirk != null) {
                                DataSpace actualDataSpace = DataSpace.FALLBACK;
                                CodecConfigBuilder builder2 = new CodecConfigBuilder();
                                builder2.name = currentConfig.name;
                                builder2.surface = currentConfig.surface;
                                builder2.encoder = currentConfig.encoder;
                                builder2.input = currentConfig.input;
                                builder2.output = currentConfig.output;
                                builder2.dataSpace = currentConfig.dataSpace;
                                builder2.bitrate = currentConfig.bitrate;
                                builder2.profile = currentConfig.profile;
                                builder2.colorSpace = currentConfig.colorSpace;
                                builder2.flag = currentConfig.flag;
                                builder2.dataSpace = actualDataSpace;
                                currentConfig = builder2.build();
                            }
                        }
                        // The chosen config is stored on the recorder before the session is
                        // configured.
                        recorder.config = currentConfig;
                        WorkerFuture encReady;
                        // A fresh session is expected at ordinal 0. It moves to state 2, records
                        // the request, and creates its close, release and settings futures; the
                        // settings callback runs on the session's executor.
                        switch (StateMapper.ordinal(newSession.state)) {
                            case 0:
                                newSession.state = 2;
                                newSession.surface = request;
                                Logs.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                                newSession.closeFuture = PigeonUtils.createFuture(new SessionCompleter(newSession, 0));
                                newSession.releaseFuture = PigeonUtils.createFuture(new SessionCompleter(newSession, 1));
                                CompleterFuture settingsFuture = PigeonUtils.createFuture(new SessionTask(newSession, request, currentConfig, 2));
                                Futures.addCallback(settingsFuture, new ProviderContainer(2, newSession), newSession.executor);
                                encReady = Futures.toWorker(settingsFuture);
                                break;
                            // Any other state produces a failed future instead of throwing, so the
                            // error reaches the same PluginHolder callback that a success would.
                            default:
                                IllegalStateException error = new IllegalStateException(
                                        "configure() shouldn't be called in ".concat(StateNames.nameOf(newSession.state)));
                                encReady = new FailedFuture(1, error);
                                break;
                        }
                        // The new session becomes current whether or not configuration succeeded.
                        // The outcome is delivered to PluginHolder on the recorder's sequential
                        // executor.
                        recorder.session = newSession;
                        Futures.addCallback(encReady, new PluginHolder(controller, newSession, 17), recorder.sequentialExecutor);
                        return;
                    }
                }
                // Reached when the request is already serviced, or the running session holds this
                // same request. The request is left untouched and only a warning is logged.
                Logs.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + controller.state.session + " has been configured with a persistent in-progress recording.");
                return;
            }
            // Must run on the main thread. The flag is set first, then the registration is removed
            // from both the config's callbacks and the registry's listeners.
            case 10: {
                Checks.checkState("Surface update cancellation should only occur on main thread.", ThreadCheck.isMainThread());
                ((AtomicBoolean) receiver).set(true);
                RecordingRegistration registration = (RecordingRegistration) secondArg;
                ListenerRegistry registry = (CameraSession) firstArg;
                registry.config.callbacks.remove(registration);
                registry.listeners.remove(registration);
                return;
            }
            // Replaces the selector's item list with a copy of the source's items. On a non-empty
            // list, the first item becomes selector.first and secondArg becomes readingItem.
            case 11: {
                AnalyticsRecorder analyticsRecorder = (AnalyticsRecorder) receiver;
                ItemCollection items = ((ItemSource) firstArg).items();
                AnalyticsCollector collector = analyticsRecorder.collector;
                PlayerEngine engine = collector.engine;
                // The getClass() calls in this case act as null checks: a null value throws
                // NullPointerException at that point.
                engine.getClass();
                MediaSelector selector = collector.queue;
                selector.list = ItemList.copyOf(items);
                if (!items.isEmpty()) {
                    selector.first = (MediaItem) items.get(0);
                    MediaItem initial = (MediaItem) secondArg;
                    // secondArg must be non-null only when the list is non-empty; for an empty
                    // list it is never read.
                    initial.getClass();
                    selector.readingItem = initial;
                }
                // A current item is created only when none is set, so an existing current item
                // survives the list change.
                if ((MediaItem) selector.current == null) {
                    selector.current = MediaSelector.create(engine, (ItemList) selector.list, (MediaItem) selector.first, (PeriodHolder) selector.policy);
                }
                // Ends by updating the selector with the engine's position, on both paths.
                selector.update(engine.position());
                return;
            }
            // Sends the client, view and certificate request as a three-element list on a fixed
            // channel name. The reply goes to a ResultCallback with tag 6 that wraps a
            // MessageCallback.
            case 12: {
                MessageCallback callback = new MessageCallback(11);
                Object[] args = new Object[3];
                WebViewClientWrapper client = (WebViewClientWrapper) receiver;
                WebViewHolder holder = client.holder;
                args[0] = client;
                WebView view = (WebView) firstArg;
                args[1] = view;
                ClientCertRequest request = (ClientCertRequest) secondArg;
                args[2] = request;
                holder.getClass();
                // A null view or request throws here, before any message is built or sent.
                KotlinChecks.checkNotNull(view, "viewArg");
                KotlinChecks.checkNotNull(request, "requestArg");
                ConnectionHolder connection = holder.connection;
                app.messaging.MessageChannel codec = connection.getCodec();
                new PigeonCall((ChannelRegistry) connection.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec,
                        null).send(Codec.listOf(args), new app.analytics.ResultCallback(6, callback));
                return;
            }
            // Same pattern as case 12 for a resource-load request, with its own channel name and
            // reply tag 7.
            case 13: {
                MessageCallback callback = new MessageCallback(11);
                Object[] args = new Object[3];
                WebViewClientWrapper client = (WebViewClientWrapper) receiver;
                WebViewHolder holder = client.holder;
                args[0] = client;
                WebView view = (WebView) firstArg;
                args[1] = view;
                WebResourceRequest request = (WebResourceRequest) secondArg;
                args[2] = request;
                holder.getClass();
                KotlinChecks.checkNotNull(view, "webViewArg");
                KotlinChecks.checkNotNull(request, "requestArg");
                ConnectionHolder connection = holder.connection;
                app.messaging.MessageChannel codec = connection.getCodec();
                new PigeonCall((ChannelRegistry) connection.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, null)
                        .send(Codec.listOf(args), new app.analytics.ResultCallback(7, callback));
                return;
            }
            // The callback may only be set while the source is at ordinal 0. Ordinals 1 and 2
            // throw AssertionError, and any other ordinal ignores the call and stores nothing.
            case 14: {
                AudioSource source = (AudioSource) receiver;
                switch (StateMapper.ordinal(source.state)) {
                    case 0:
                        source.executor = (SequentialExecutor) firstArg;
                        source.errorHandler = (RecorderErrorHandler) secondArg;
                        return;
                    case 1:
                    case 2:
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    default:
                        return;
                }
            }
            // Must run before the stream is started. reset() clears earlier state before the new
            // callback and executor are stored.
            case 15: {
                AudioStream stream = (AudioStream) ((AudioFlag) receiver).stream;
                AudioCallback callback = (AudioCallback) firstArg;
                SequentialExecutor executor = (SequentialExecutor) secondArg;
                Checks.checkState("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.reset();
                stream.callback = callback;
                stream.executor = executor;
                // On API 29 and higher the listener is registered again with the new executor. An
                // existing listener is unregistered first and then reused, so unregister and
                // register act on the same instance; one is created only when none exists.
                if (Build.VERSION.SDK_INT >= 29) {
                    AudioStreamListener listener = stream.listener;
                    if (listener != null) {
                        AudioManagerHelper.unregister(stream.context, listener);
                    }
                    if (stream.listener == null) {
                        stream.listener = new AudioStreamListener(stream);
                    }
                    AudioManagerHelper.register(stream.context, executor, stream.listener);
                }
                return;
            }
            // Wraps the message and cause in an ErrorInfo and reports it.
            case 16: {
                ErrorInfo info = new ErrorInfo((String) firstArg, (Throwable) secondArg);
                ((Reporter) receiver).report(info);
                return;
            }
            // Stop handling for the encoder. Unless the state is 8, the codec is flushed or
            // stopped; then onStopped runs, and the holder moves on according to its state at that
            // moment.
            case 17: {
                StateHolder holder = (StateHolder) receiver;
                ArrayList obsoleteData = (ArrayList) firstArg;
                Runnable onStopped = (Runnable) secondArg;
                if (holder.state != 8) {
                    if (!obsoleteData.isEmpty()) {
                        Logs.debug(holder.tag, "encoded data and input buffers are returned");
                    }
                    // Flush instead of stop is possible only for a surface input that is not
                    // released, and only when the crash quirk is absent. stopOnFlush turns that
                    // path back into stop, and both sub-paths set stopped to true.
                    if (holder.surface instanceof SurfaceSource && !holder.released
                            && Quirks.registry.find(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (holder.stopOnFlush) {
                            holder.codec.stop();
                        } else {
                            holder.codec.flush();
                        }
                        holder.stopped = true;
                    } else {
                        holder.codec.stop();
                    }
                }
                // onStopped runs before the state is read, so any state change it makes decides
                // the branch below.
                onStopped.run();
                int errorState = holder.state;
                // State 7 ends by finishing the surface. Otherwise buffers are reset unless
                // stopped is set, the state becomes 1, and states 5 and 6 drain the output. For
                // example, state 6 with stopped false calls resetBuffers, setState(1), drainOutput
                // and releaseCodec.
                if (errorState == 7) {
                    holder.finishSurface();
                } else {
                    if (!holder.stopped) {
                        holder.resetBuffers();
                    }
                    holder.setState(1);
                    if (errorState == 5 || errorState == 6) {
                        holder.drainOutput();
                        if (errorState == 6) {
                            holder.releaseCodec();
                        }
                    }
                }
                return;
            }
            // Maps the source to the executor, replacing any earlier executor for that source,
            // then posts store.event to it at once.
            case 18: {
                Store store = (Store) receiver;
                Map listeners = store.map;
                EventSource source = (EventSource) firstArg;
                source.getClass();
                Executor executor = (Executor) secondArg;
                // Both null checks run before the map is touched, so a null source or executor
                // leaves the listeners map unchanged.
                executor.getClass();
                listeners.put(source, executor);
                Event event = store.event;
                executor.execute(new CallbackTask(source, event, 28));
                return;
            }
            // Posts a delivery to the reporter on the given executor unless the encoder is in
            // state 8. A rejected post is logged, not thrown; a null reporter throws
            // NullPointerException, which is not caught.
            case 19: {
                Executor executor = (Executor) firstArg;
                Reporter reporter = (Reporter) secondArg;
                StateHolder holder = ((Owner) receiver).encoder;
                if (holder.state != 8) {
                    try {
                        Objects.requireNonNull(reporter);
                        executor.execute(new DeliveryTask(reporter, 1));
                    } catch (RejectedExecutionException e) {
                        Logs.error(holder.tag, "Unable to post to the supplied executor.", e);
                    }
                }
                return;
            }
            // Stores the new text, and when the event has metadata, caches it under the event's id
            // and marks the session dirty. The session is flushed in either case.
            case 20: {
                ViewHolder viewHolder = ((InputHolder) receiver).viewHolder;
                String text = (String) firstArg;
                InputController controller = (InputController) viewHolder.controller;
                controller.text = text;
                InputEvent event = (InputEvent) secondArg;
                InputMetadata metadata = event.metadata();
                InputSession session = controller.session;
                if (metadata != null) {
                    session.monitor.cache.entries.put(event.id(), metadata);
                    session.dirty = true;
                }
                session.flush();
                return;
            }
            case 21: {
                KeyEmbedderResponder responder = (KeyEmbedderResponder) receiver;
                KeyEventInfo keyEventData = (KeyEventInfo) firstArg;
                // The event is built from the stored logical and physical keys and stamped with
                // the KeyEvent's event time.
                responder.synthesizeEvent(false, keyEventData.logicalKey, keyEventData.physicalKey, ((KeyEvent) secondArg).getEventTime());
                return;
            }
            // Reads the bytes, id and password from the call. On success, the page count is
            // returned as a string, for example "12".
            case 22: {
                ResultCallback result = (ResultCallback) secondArg;
                PdfDocumentManager manager = (PdfDocumentManager) receiver;
                MethodCall call = (MethodCall) firstArg;
                byte[] documentBytes = (byte[]) call.argument("documentBytes");
                String documentID = (String) call.argument("documentID");
                String password = (String) call.argument("password");
                File tempFile = null;
                ParcelFileDescriptor fileDescriptor = null;
                try {
                    // The bytes go to a temp file in the cache dir because the renderer needs a
                    // file descriptor. The file is deleted once it is opened and counted, while
                    // the open descriptor stays in the entry; a failed open discards both.
                    tempFile = File.createTempFile(".syncfusion", ".pdf", manager.context.getCacheDir());
                    try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        fileOutputStream.write(documentBytes);
                    }
                    fileDescriptor = ParcelFileDescriptor.open(tempFile, 268435456);
                    PdfRenderer pdfRenderer;
                    // The password path is used only on API 35 and higher. On older APIs the
                    // password is ignored and the plain renderer is used; a SecurityException from
                    // either path becomes PASSWORD_ERROR.
                    if (Build.VERSION.SDK_INT >= 35 && password != null) {
                        pdfRenderer = PdfDocumentManager.openEncrypted(fileDescriptor, password);
                    } else {
                        pdfRenderer = new PdfRenderer(fileDescriptor);
                    }
                    PdfDocumentEntry entry = new PdfDocumentEntry();
                    entry.renderer = pdfRenderer;
                    entry.descriptor = fileDescriptor;
                    // The entry is stored under documentID, replacing any earlier entry with the
                    // same id.
                    manager.documents.put(documentID, entry);
                    int numPages = pdfRenderer.getPageCount();
                    tempFile.delete();
                    result.success(String.valueOf(numPages));
                } catch (SecurityException e) {
                    PdfDocumentManager.discard(tempFile, fileDescriptor);
                    result.error("PASSWORD_ERROR", "Incorrect password or document is encrypted", null);
                } catch (Exception e) {
                    PdfDocumentManager.discard(tempFile, fileDescriptor);
                    result.error("PDF_RENDERER_ERROR", e.getMessage(), null);
                }
                return;
            }
            // Applies the screen flash UI with a deadline three seconds from now, using the
            // snapshot held in the reference, and completes the result at once without waiting.
            // For example, at 1,000,000 ms the deadline is 1,003,000 ms.
            case 23: {
                ScreenFlashController controller = (ScreenFlashController) receiver;
                Logs.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                FlashSnapshot snapshot = (FlashSnapshot) ((AtomicReference) firstArg).get();
                controller.display.applyFlash(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3L), snapshot);
                ((AudioResultHandler) secondArg).success(null);
                return;
            }
            // Starts focus and metering. It fails at once if the camera is inactive or if no AF,
            // AE or AWB region is left. Otherwise it cancels the earlier requests and timers,
            // installs the new regions and callback, and arms the timeouts.
            case 24: {
                FocusMeter fm = (FocusMeter) receiver;
                AudioResultHandler result2 = (AudioResultHandler) firstArg;
                MeteringRequest spec = (MeteringRequest) secondArg;
                if (!fm.active) {
                    result2.error(new CameraException("Camera is not active."));
                    return;
                }
                Rect sensorRect = ((SensorArea) fm.control.info.area).activeRect();
                Rational originalRatio;
                // When no ratio is set, the active sensor rectangle is used; for example,
                // 4000x3000 gives 4000/3000, the same as 4/3.
                if (fm.ratio != null) {
                    originalRatio = fm.ratio;
                } else {
                    Rect activeRect = ((SensorArea) fm.control.info.area).activeRect();
                    originalRatio = new Rational(activeRect.width(), activeRect.height());
                }
                // A missing max-regions value is passed as 0 regions for that kind.
                Integer maxAf = (Integer) fm.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                List afList = fm.buildRegions(spec.afPoints, maxAf == null ? 0 : maxAf.intValue(), originalRatio, sensorRect, 1);
                Integer maxAe = (Integer) fm.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                List aeList = fm.buildRegions(spec.aePoints, maxAe == null ? 0 : maxAe.intValue(), originalRatio, sensorRect, 2);
                Integer maxAwb = (Integer) fm.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                List awbList = fm.buildRegions(spec.awbPoints, maxAwb == null ? 0 : maxAwb.intValue(), originalRatio, sensorRect, 4);
                if (afList.isEmpty() && aeList.isEmpty() && awbList.isEmpty()) {
                    result2.error(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                } else {
                    // Earlier AF and AE requests are failed with a cancellation message and
                    // cleared before the new request takes pendingAf.
                    fm.control.removeCallback(fm.afCallback);
                    if (fm.pendingAf != null) {
                        fm.pendingAf.error(new CameraException("Cancelled by another startFocusAndMetering()"));
                        fm.pendingAf = null;
                    }
                    fm.control.removeCallback(fm.aeCallback);
                    if (fm.pendingAe != null) {
                        fm.pendingAe.error(new CameraException("Cancelled by another startFocusAndMetering()"));
                        fm.pendingAe = null;
                    }
                    if (fm.resetFuture != null) {
                        fm.resetFuture.cancel(true);
                        fm.resetFuture = null;
                    }
                    // result2 is not completed in this branch; it stays in pendingAf.
                    fm.pendingAf = result2;
                    MeteringRectangle[] afArray = (MeteringRectangle[]) afList.toArray(FocusMeter.EMPTY);
                    MeteringRectangle[] aeArray = (MeteringRectangle[]) aeList.toArray(FocusMeter.EMPTY);
                    MeteringRectangle[] awbArray = (MeteringRectangle[]) awbList.toArray(FocusMeter.EMPTY);
                    CameraControl control = fm.control;
                    control.removeCallback(fm.afCallback);
                    if (fm.resetFuture != null) {
                        fm.resetFuture.cancel(true);
                        fm.resetFuture = null;
                    }
                    if (fm.timeoutFuture != null) {
                        fm.timeoutFuture.cancel(true);
                        fm.timeoutFuture = null;
                    }
                    fm.afRects = afArray;
                    fm.aeRects = aeArray;
                    fm.awbRects = awbArray;
                    long sessionUpdateId;
                    // With AF regions, focusActive is set, autoCancel is cleared and
                    // startReset(true) runs. Without them, autoCancel is set. Both paths take
                    // sessionUpdateId from control.now().
                    if (afArray.length > 0) {
                        fm.focusActive = true;
                        fm.autoCancel = false;
                        fm.lockedAe = false;
                        sessionUpdateId = control.now();
                        fm.startReset(true);
                    } else {
                        fm.focusActive = false;
                        fm.autoCancel = true;
                        fm.lockedAe = false;
                        sessionUpdateId = control.now();
                    }
                    fm.stage = 0;
                    // afSupported is true only when getFlag returns AUTO for the AUTO-mode query.
                    boolean afSupported = control.getFlag(CaptureRequest.CONTROL_AF_MODE_AUTO) == CaptureRequest.CONTROL_AF_MODE_AUTO;
                    fm.afCallback = new FocusCallback(fm, afSupported, sessionUpdateId);
                    control.addCallback(fm.afCallback);
                    // Both timeouts carry the new sequence number. The first always fires after
                    // 5000 ms; the reset task is scheduled only for a positive timeoutMs, so 3000
                    // schedules it at 3000 ms and 0 schedules none.
                    long seq = fm.sequence + 1L;
                    fm.sequence = seq;
                    Scheduler scheduler = fm.scheduler;
                    fm.timeoutFuture = scheduler.schedule(new FocusTimeout(0, seq, fm), 5000L, TimeUnit.MILLISECONDS);
                    if (spec.timeoutMs > 0L) {
                        fm.resetFuture = scheduler.schedule(new FocusTimeout(1, seq, fm), spec.timeoutMs, TimeUnit.MILLISECONDS);
                    }
                }
                return;
            }
            // On an inactive camera, zoom is reset to 1.0, that snapshot is published and the
            // result fails. On an active camera, the requested ratio and the result are submitted,
            // then control.now() is called.
            case 25: {
                ZoomController zoomController = (ZoomController) receiver;
                AudioResultHandler result3 = (AudioResultHandler) firstArg;
                ZoomSnapshot request2 = (ZoomSnapshot) secondArg;
                if (!zoomController.active) {
                    ZoomSnapshot reset;
                    // Setting the ratio and taking the snapshot under one lock keeps the snapshot
                    // consistent with the ratio just set.
                    synchronized ((ZoomState) zoomController.zoom) {
                        ((ZoomState) zoomController.zoom).setRatio(1.0F);
                        reset = ZoomSnapshot.from((ZoomState) zoomController.zoom);
                    }
                    zoomController.update(reset);
                    result3.error(new CameraException("Camera is not active."));
                } else {
                    ((SensorArea) zoomController.sensor).submit(request2.ratio, result3);
                    ((CameraControl) zoomController.control).now();
                }
                return;
            }
            // Forwards the session and surface to the stored listener's onSurfacePrepared.
            case 26:
                ((SurfaceListenerHolder) receiver).listener.onSurfacePrepared((CameraCaptureSession) firstArg, (Surface) secondArg);
                return;
            // Logs the finished listener and removes its future from monitor.pending.
            default: {
                RequestMonitor monitor = (RequestMonitor) receiver;
                Log.d("RequestMonitor", "RequestListener " + (RequestListener) firstArg + " done " + monitor);
                monitor.pending.remove((CompleterFuture) secondArg);
                return;
            }
        }
    }

    /**
     * Builds a kind 6 task: run() initialises the session's config with the range and reports the
     * outcome to the completer.
     */
    public DispatchTask(SourceSession session, DynamicRange range, AudioResultHandler completer) {
        kind = 6;
        receiver = session;
        firstArg = range;
        secondArg = completer;
    }

    /**
     * Builds a kind 16 task; the int parameter is not stored.
     */
    public DispatchTask(Reporter reporter, int unused, String message, Throwable cause) {
        kind = 16;
        receiver = reporter;
        firstArg = message;
        secondArg = cause;
    }

    /**
     * General constructor. kind must match the argument types that the corresponding case in run()
     * casts to.
     */
    public DispatchTask(Object receiver, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
