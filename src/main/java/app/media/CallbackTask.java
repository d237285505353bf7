/*
 * Runs one small action chosen by kind, applying it to a target object with one argument, so that
 * each action can be handed to an executor or handler as a plain Runnable. Each branch casts
 * target and argument to the types its kind expects, so pairing a kind with the wrong objects
 * fails with a ClassCastException when the branch runs. The branches build preview Surfaces from
 * SurfaceTextures, chain or complete futures, move recorder, audio source and encoder states
 * forward, apply a batched playback info update to a player engine, send a channel message, and
 * add or remove entries in registries and listener maps. The fields never change after
 * construction; any state a branch touches lives in its target, such as pending counters and
 * surface maps.
 */
package app.media;

import app.bridge.ListenerCallback;
import app.bridge.PreviewSurface;
import app.plugin.PigeonCall;
import app.plugin.RecorderErrorHandler;

import app.camera.CameraSession;
import app.camera.EventSource;
import app.camera.ListenerRegistry;
import app.camera.PendingSurface;

import app.callback.MessageCallback;
import app.callback.SurfaceCallback;

import app.timeline.PeriodHolder;
import app.timeline.Timeline;

import app.result.ResultHolder;

import app.graphics.ThreadUtil;

import app.util.Assertions;
import app.util.IndexSource;
import app.util.TraceLog;

import app.listener.IndexListener;

import app.recorder.RecordEvent;
import app.recorder.RecorderController;
import app.recorder.RecorderHolder;
import app.recorder.RecorderSession;
import app.recorder.RecordingRegistration;

import app.player.MediaPeriodHolder;
import app.player.MediaPeriodInfo;
import app.player.MessageDispatcher;
import app.player.PlaybackException;
import app.player.PlaybackInfo;
import app.player.PlaybackInfoUpdate;
import app.player.PlayerEngine;
import app.player.PlayerMessage;
import app.player.PlayerPayload;
import app.player.TimelineWrapper;

import app.output.SurfaceOwner;
import app.output.SurfaceRequest;
import app.output.SurfaceRunnable;
import app.output.ViewHolder;

import app.event.Event;

import app.audio.AudioException;
import app.audio.AudioFlag;
import app.audio.AudioRunnable;
import app.audio.AudioSource;
import app.audio.AudioTask;

import app.analytics.AnalyticsCollector;
import app.analytics.EventCallback;
import app.analytics.ResultCallback;

import app.webview.JavaScriptChannel;
import app.webview.WebViewHolder;

import app.connection.ConnectionHolder;

import app.messaging.ChannelRegistry;
import app.messaging.MessageChannel;

import app.collections.Codec;

import app.provider.CameraManagerHolder;
import app.provider.CameraRequest;
import app.provider.ProviderHolder;

import app.control.CameraControl;

import app.registry.Registry;
import app.registry.RegistryState;
import app.registry.RegistryTask;

import app.encoder.ListenerRegistration;
import app.encoder.Owner;
import app.encoder.StateHolder;
import app.encoder.Store;

import app.activity.ActivityHolder;

import app.completion.AudioResultHandler;

import app.source.MediaItem;

import checks.KotlinChecks;

import app.state.StateMapper;

import app.function.Consumer;

import app.container.ProviderContainer;

import app.tasks.ConsumerTask;

import app.logging.Logger;

import app.consumer.ErrorConsumer;

import app.work.WorkerResult;

import app.tags.WorkerTags;

import app.async.WorkerFuture;

import app.render.SourceConfig;
import app.render.SourceSession;

import app.future.CancelledFuture;
import app.future.FutureResult;

import app.concurrent.ExecutorHolder;
import app.concurrent.TaskExecutor;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several small callbacks, chosen by kind, on a target and an argument.
public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run: the values 0 through 28 each have their own branch, and any other
     * value falls through to the default branch, which reports an encoder codec error.
     */
    public final int kind;
    /**
     * The type that target must have depends on kind, and so does the type of argument; neither is
     * checked until run casts them.
     */
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, then argument, then kind, which differs from the order of the
     * fields.
     */
    public CallbackTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PreviewController controller = (PreviewController) this.target;
                // Counts a surface as handed out before it is built; SurfaceReleaseCallback
                // decrements pendingCount after it releases the texture and surface, so the count
                // tracks surfaces that are still live.
                controller.pendingCount++;
                PreviewSession session = controller.session;
                // The session's flag and thread are checked before its textureId is used to create
                // the SurfaceTexture.
                ThreadUtil.checkFlag((AtomicBoolean) session.initialized, true);
                ThreadUtil.checkThread((Thread) session.thread);
                int textureId = session.textureId;
                SurfaceTexture texture = new SurfaceTexture(textureId);
                PreviewSurface preview = (PreviewSurface) this.argument;
                Size size = preview.resolution;
                // Frames produced into the texture take the requested resolution, so a 1280x720
                // request gives 1280x720 buffers.
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                // A ConsumerTask of kind 7 is registered to run on the controller's executor if
                // the preview request is cancelled.
                ConsumerTask released = new ConsumerTask(controller, preview, 7);
                ExecutorHolder executor = controller.executor;
                preview.addCancellationListener(executor, released);
                SurfaceReleaseCallback callback = new SurfaceReleaseCallback(controller, preview, texture, surface);
                // The release callback runs once the preview is done with the surface; it clears
                // the preview's pending fields if they still refer to this surface, then releases
                // the texture and surface.
                preview.provideSurface(surface, executor, callback);
                // The frame listener is attached only after the surface has been handed over, and
                // its callbacks go to the controller on frameHandler.
                texture.setOnFrameAvailableListener(controller, controller.frameHandler);
                return;
            }
            case 1: {
                CameraPreview preview = (CameraPreview) this.target;
                // getClass() throws a NullPointerException here if target is null, before any
                // callback is created.
                preview.getClass();
                ListenerCallback callback = new ListenerCallback(preview);
                ((Consumer) ((AtomicReference) this.argument).get()).accept(callback);
                return;
            }
            case 2: {
                ResultHolder holder = (ResultHolder) this.target;
                FutureResult future = (FutureResult) this.argument;
                // A CancelledFuture stored in the holder's result cancels the output future with
                // interruption; any other value chains the output future to holder.source.get().
                if (!(holder.result.value instanceof CancelledFuture)) {
                    future.setFuture(holder.source.get());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            }
            case 3: {
                SourceSession session = (SourceSession) this.target;
                // Counts each surface request this session serves, before the texture is created.
                session.started++;
                PreviewSurface preview = (PreviewSurface) this.argument;
                SourceConfig config = session.config;
                ThreadUtil.checkFlag((AtomicBoolean) config.flag, true);
                ThreadUtil.checkThread((Thread) config.thread);
                boolean front = preview.front;
                // Front requests draw on frontTextureId and all other requests draw on
                // backTextureId, so each side gets its own SurfaceTexture.
                int id = front ? config.frontTextureId : config.backTextureId;
                SurfaceTexture texture = new SurfaceTexture(id);
                Size size = preview.resolution;
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                SurfaceCallback callback = new SurfaceCallback(session, texture, surface);
                preview.provideSurface(surface, session.executor, callback);
                // Only the back texture gets a frame listener; the front texture is just stored,
                // so frames arriving on it do not call the session.
                if (front) {
                    session.frontTexture = texture;
                    return;
                } else {
                    session.backTexture = texture;
                    texture.setOnFrameAvailableListener(session, session.handler);
                    return;
                }
            }
            case 4: {
                SourceSession session = (SourceSession) this.target;
                ExecutorHolder executor = session.executor;
                CameraPreview preview = (CameraPreview) this.argument;
                ErrorConsumer consumer = new ErrorConsumer(session, preview, 3);
                // The surface comes from the preview along with an ErrorConsumer of kind 3 bound
                // to the session's executor, and it is then registered with the config.
                Surface surface = preview.getSurface(executor, consumer);
                session.config.registerSurface(surface);
                // Keying by preview lets later code find the surface that belongs to this preview.
                session.surfaces.put(preview, surface);
                return;
            }
            case 5: {
                int index = ((IndexSource) this.target).getIndex();
                ((IndexListener) this.argument).onIndex(index);
                return;
            }
            case 6: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                WorkerFuture future = (WorkerFuture) this.argument;
                // Fails fast with the Kotlin receiver name if the worker is null, before its lock
                // is taken.
                KotlinChecks.checkParameterNotNull(worker, "this$0");
                synchronized (worker.lock) {
                    // The lock on worker.lock makes the stop check and the future handoff atomic, so
                    // a stop cannot slip in between them.
                    if (worker.areConstraintsUnmet) {
                        // When constraints are unmet, the worker's own future is completed at once
                        // with a new WorkerResult instead of following the passed future.
                        FutureResult result = worker.future;
                        KotlinChecks.checkNotNull(result, "future");
                        String tag = WorkerTags.TAG;
                        result.set(new WorkerResult());
                    } else {
                        // Otherwise the worker's future adopts the passed future's outcome,
                        // including its cancellation or failure.
                        worker.future.setFuture(future);
                    }
                    return;
                }
            }
            case 7: {
                ((TaskExecutor) this.target).execute((Runnable) this.argument);
                return;
            }
            case 8: {
                ((RecorderController) this.target).listener.accept((RecordEvent) this.argument);
                return;
            }
            case 9: {
                RecorderSession session = (RecorderSession) this.target;
                PendingSurface pending = session.pendingSurface;
                // Only the session's current pending surface triggers updateSurface; a handle that
                // has since been replaced is ignored.
                if (((SurfaceHandle) this.argument) == pending) {
                    session.updateSurface();
                    return;
                }
                return;
            }
            case 10: {
                RecordingRegistration recording = (RecordingRegistration) this.target;
                recording.getClass();
                ListenerRegistry registry = (CameraSession) this.argument;
                ((ArrayList) registry.config.callbacks).remove(recording);
                registry.listeners.remove(recording);
                return;
            }
            case 11: {
                RecorderHolder recorderHolder = (RecorderHolder) ((PreviewSession) this.target).recorder;
                Surface surface = (Surface) this.argument;
                // The surface goes to the recorder session that the preview session holds.
                recorderHolder.session.setSurface(surface);
                return;
            }
            case 12: {
                PlayerEngine engine = (PlayerEngine) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.argument;
                // Updates are acknowledged in batches; with pendingAcks at 3 and update.acks at 2,
                // the count drops to 1 and only the discontinuity fields below are recorded, so
                // the info is not applied until the count reaches zero.
                engine.pendingAcks -= update.acks;
                // A discontinuity stays pending across batched updates, and the latest reason
                // overwrites any earlier one.
                if (update.hasDiscontinuity) {
                    engine.discontinuityReason = update.discontinuityReason;
                    engine.hasPendingDiscontinuity = true;
                }
                if (engine.pendingAcks == 0) {
                    Timeline timeline = update.info.timeline;
                    // Going from a non-empty timeline to an empty one resets masking to index -1
                    // at position 0.
                    if (!engine.currentInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        engine.maskingIndex = -1;
                        engine.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((TimelineWrapper) timeline).timelines);
                        // The timeline must be a TimelineWrapper holding one child per period
                        // holder; checkState fails if the counts differ, and otherwise each holder
                        // gets the child at its own index.
                        Assertions.checkState(timelines.size() == engine.holders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaPeriodHolder) engine.holders.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    boolean positionDiscontinuity = engine.hasPendingDiscontinuity;
                    // This value is passed on unchanged whenever no discontinuity is reported.
                    long discontinuityPositionUs = -9223372036854775807L;
                    boolean reportDiscontinuity;
                    if (positionDiscontinuity) {
                        // A pending discontinuity is reported unless the update names the same
                        // media item and its start position equals the current position.
                        reportDiscontinuity = !(update.info.mediaItem.equals(engine.currentInfo.mediaItem) && update.info.startPositionUs == engine.currentInfo.positionUs);
                        if (reportDiscontinuity) {
                            if (!timeline.isEmpty() && !update.info.mediaItem.isAd()) {
                                long startPositionUs = update.info.startPositionUs;
                                MediaPeriodInfo mediaPeriodInfo = update.info;
                                MediaItem mediaItem = mediaPeriodInfo.mediaItem;
                                Object uid = mediaItem.uid;
                                PeriodHolder period = engine.period;
                                timeline.getPeriod(uid, period);
                                // For a non-ad item, the start is shifted by its period's offset:
                                // a start of 5000000 us with offsetUs 1000000 reports 6000000 us.
                                discontinuityPositionUs = startPositionUs + period.offsetUs;
                            } else {
                                // An empty timeline or an ad item reports the raw start position,
                                // with no period lookup.
                                discontinuityPositionUs = update.info.startPositionUs;
                            }
                        }
                    } else {
                        reportDiscontinuity = false;
                    }
                    // Cleared before applyUpdate so the next batch begins with no pending
                    // discontinuity.
                    engine.hasPendingDiscontinuity = false;
                    engine.applyUpdate(update.info, 1, reportDiscontinuity, engine.discontinuityReason, discontinuityPositionUs, -1);
                    return;
                }
                return;
            }
            case 13: {
                PlayerMessage message = (PlayerMessage) this.argument;
                ((MessageDispatcher) this.target).getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        // markProcessed(true) runs in the finally block, so the message is marked
                        // processed even when handleMessage throws.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (PlaybackException e) {
                    Assertions.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // A checked PlaybackException is logged and then rethrown unchecked, because
                    // run cannot declare it.
                    throw new RuntimeException(e);
                }
            }
            case 14: {
                MessageCallback callback = new MessageCallback(9);
                // The message payload is a two-element list: the channel object first, then the
                // message text.
                Object[] args = new Object[2];
                JavaScriptChannel channel = (JavaScriptChannel) this.target;
                WebViewHolder webView = channel.registrar;
                args[0] = channel;
                String arg = (String) this.argument;
                args[1] = arg;
                // The null check on the message runs after the text is already stored in args, but
                // before anything is sent.
                KotlinChecks.checkParameterNotNull(arg, "messageArg");
                ConnectionHolder connection = webView.connection;
                MessageChannel channelBus = connection.getCodec();
                PigeonCall call = new PigeonCall((ChannelRegistry) connection.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", channelBus, null);
                List encoded = Codec.listOf(args);
                // The reply reaches a ResultCallback of kind 19 that wraps a MessageCallback of
                // kind 9.
                ResultCallback result = new ResultCallback(19, callback);
                call.send(encoded, result);
                return;
            }
            case 15: {
                SurfaceOwner owner = (SurfaceOwner) this.target;
                PlayerPayload payload = (PlayerPayload) this.argument;
                owner.getClass();
                synchronized (payload) {
                }
                PlaybackInfo playbackInfo = owner.playbackInfo;
                int level = TraceLog.level;
                AnalyticsCollector analyticsCollector = playbackInfo.player.analytics;
                // The event time is built from the item currently being read in the analytics
                // queue, and it is sent with event id 1013.
                analyticsCollector.sendEvent(analyticsCollector.createEventTime((MediaItem) analyticsCollector.queue.readingItem), 1013, new EventCallback(8));
                return;
            }
            case 16: {
                SurfaceRequest request = (SurfaceRequest) this.argument;
                SurfaceOwner owner = ((ViewHolder) ((ProviderContainer) this.target).value).surfaceOwner;
                Handler handler = owner.handler;
                // With no handler the request is dropped silently; otherwise a SurfaceRunnable of
                // kind 2 runs on the handler's thread.
                if (handler != null) {
                    handler.post(new SurfaceRunnable(owner, request, 2));
                    return;
                }
                return;
            }
            case 17: {
                RecorderErrorHandler handler = (RecorderErrorHandler) this.target;
                handler.getClass();
                Throwable error = (Throwable) this.argument;
                // Every error is logged, but only an AudioException is passed on to errorConsumer.
                Logger.error("Recorder", "Error occurred after audio source started.", error);
                if (error instanceof AudioException) {
                    handler.errorConsumer.accept(error);
                    return;
                }
                return;
            }
            case 18: {
                AudioSource source = (AudioSource) this.target;
                int state = StateMapper.ordinal(source.state);
                // Ordinals 0 and 1 allow a new store to be attached, and attaching the store
                // already attached does nothing.
                if (state == 0 || state == 1) {
                    Store current = source.store;
                    Store store = (Store) this.argument;
                    if (current != store) {
                        source.attach(store);
                        return;
                    }
                    return;
                } else if (state != 2) {
                    return;
                } else {
                    // Ordinal 2 throws an AssertionError; any ordinal other than 0, 1 or 2 returns
                    // without change.
                    throw new AssertionError("AudioSource is released");
                }
            }
            case 19: {
                AudioResultHandler resultHandler = (AudioResultHandler) this.argument;
                AudioSource source = (AudioSource) this.target;
                source.getClass();
                try {
                    int state = StateMapper.ordinal(source.state);
                    if (state == 0 || state == 1) {
                        source.attach(null);
                        // Closing the buffer queue before the stream is released stops new buffers
                        // from being queued.
                        source.bufferQueue.closed.getAndSet(true);
                        AudioFlag flag = source.stream;
                        // getAndSet makes the release task run at most once, even when this branch
                        // runs again for the same stream.
                        if (!flag.released.getAndSet(true)) {
                            AudioTask task = new AudioTask(flag, 3);
                            flag.executor.execute(task);
                        }
                        source.stopReading();
                        // After stopReading the state moves to 3, so a repeat call no longer
                        // matches ordinal 0 or 1 and only completes the handler.
                        source.setState(3);
                    }
                    // The handler completes with null in every state, and any throwable raised
                    // above goes to setException instead.
                    resultHandler.set(null);
                    return;
                } catch (Throwable ex) {
                    resultHandler.setException(ex);
                    return;
                }
            }
            case 20: {
                double amplitude = ((AudioSource) this.target).amplitude;
                ((RecorderErrorHandler) this.argument).recorder.audioAmplitude = amplitude;
                return;
            }
            case 21: {
                ProviderContainer container = ((ProviderHolder) this.target).container;
                CameraRequest request = (CameraRequest) this.argument;
                ((CameraControl) ((CameraManagerHolder) container.value).manager.controls.get(request.cameraId)).setActive(true);
                return;
            }
            case 22: {
                ActivityHolder holder = (ActivityHolder) this.target;
                Registry registry = (Registry) this.argument;
                int version = RegistryState.version;
                RegistryTask task = new RegistryTask(registry, holder);
                // The registry work is queued on the activity holder instead of running here.
                holder.queue.add(task);
                return;
            }
            case 23: {
                StateHolder holder = (StateHolder) this.target;
                // Drops this listener registration from the encoder state holder.
                holder.listenerRegistrations.remove((ListenerRegistration) this.argument);
                return;
            }
            case 24: {
                Owner owner = (Owner) this.argument;
                Objects.requireNonNull(owner);
                // requireNonNull rejects a null owner before any task is created for the executor.
                AudioRunnable runnable = new AudioRunnable(7, owner);
                ((TaskExecutor) this.target).execute(runnable);
                return;
            }
            case 25: {
                StateHolder holder = (StateHolder) this.target;
                // Drops this result handler from the holder, so it no longer receives results from
                // the holder.
                holder.resultHandlers.remove((AudioResultHandler) this.argument);
                return;
            }
            case 26: {
                ((EventSource) ((Map.Entry) this.target).getKey()).onEvent((Event) this.argument);
                return;
            }
            case 27: {
                Map map = ((Store) this.target).map;
                EventSource key = (EventSource) this.argument;
                key.getClass();
                // Removing a key that is not in the map leaves the map unchanged.
                map.remove(key);
                return;
            }
            case 28: {
                ((EventSource) this.target).onEvent((Event) this.argument);
                return;
            }
            default: {
                StateHolder holder = ((Owner) this.target).encoder;
                // Ordinals 0, 7 and 8 ignore the codec error; ordinals 1 through 6 report it with
                // error code 1 and the exception's message; any other ordinal throws an
                // IllegalStateException.
                switch (StateMapper.ordinal(holder.state)) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        MediaCodec.CodecException e = (MediaCodec.CodecException) this.argument;
                        holder.notifyError(1, e.getMessage(), e);
                        return;
                    default:
                        throw new IllegalStateException("Unknown state: ".concat(cn.jiguang.commons.A.EncoderStateNames.u(holder.state)));
                }
            }
        }
    }
}
