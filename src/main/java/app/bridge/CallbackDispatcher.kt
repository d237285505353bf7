/*
 * Routes callbacks from many interfaces through one class, and the integer kind chosen at
 * construction picks both the branch and the type the target is cast to. Channel replies either
 * report whether a key event was handled or log a failed strong-reference removal. Frames are
 * either encoded and queued for a stream session or passed to a sink. Host-channel calls decode a
 * Pigeon argument list, build a value, run it through the CameraController with the instance
 * identifier, and answer with a result or error list. Future completers are stored or attached to
 * shutdown, fetch and surface objects, and a descriptive tag string is returned. A kind paired
 * with a target of the wrong type fails with a ClassCastException at the first cast.
 */
package app.bridge

import app.camera.CameraInfo
import app.camera.ImageListener
import app.camera.ImageReaderProxy
import app.capture.ConnectionHolder
import app.capture.ImageFailure
import app.capture.PendingCapture
import app.async.WorkerFuture
import app.function.FutureFactory
import app.common.PigeonUtils
import futures.Futures
import app.futures.ResultMapper
import app.action.IndexedAction
import app.channel.CallHandler
import app.channel.MessageHandler
import app.camerax.ApiRegistrar
import app.camerax.ApiSetup
import messaging.Messenger as BinaryMessenger
import app.camerax.CameraApiHandler
import app.camerax.CameraController
import app.camerax.ControllerAction
import app.camerax.FlutterError
import app.camerax.InstanceRef
import app.camerax.PreviewAction
import app.camerax.ResolutionHolder
import app.camerax.SurfaceApiHandler
import app.core.ApiCallbacks
import app.core.ApiListener
import app.core.ByteCodec
import app.core.ErrorFormatter
import app.core.HostApi
import app.stream.Frame
import app.stream.StreamSession
import app.stream.TimedBytes
import app.sink.FrameSink
import app.events.ReplyListener
import app.function.Consumer as ResultConsumer
import app.resolution.CropSettings
import app.resolution.PreviewOptions
import app.resolution.ScaleType
import app.keys.ChannelWrapper
import app.media.CameraPreview
import app.media.SurfaceHandle
import app.plugin.FetchTask
import app.plugin.PluginHandler
import app.completion.AudioResultHandler
import app.completion.FutureCompleter
import concurrent.CompleterFuture as ShutdownFuture
import app.processing.ImageProcessor
import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Display
import android.view.WindowManager
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves one role, so the same object can be handed to any of these interfaces, but
 * only the methods matching its kind do useful work.
 */
class CallbackDispatcher(val kind: Int, val target: Any?) :
        FutureCompleter,
        ImageListener,
        MessageHandler,
        CallHandler,
        ReplyListener,
        ResultMapper,
        ResultConsumer {

    /**
     * Kind 5 reads a key-event reply, and every other kind reads the reply to a Pigeon
     * removeStrongReference call.
     */
    override fun handleMessage(message: Any?) {
        when (kind) {
            5 -> {
                val json = message as JSONObject?
                val wrapper = target as ChannelWrapper
                // Stays false when the message is null or cannot be read, so the callback still
                // receives an answer.
                var handled = false
                try {
                    if (json != null) {
                        // getBoolean throws JSONException when the key is missing or is not a
                        // boolean, and the catch below turns that into a logged false.
                        handled = json.getBoolean("handled")
                    }
                } catch (e: JSONException) {
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                }
                // Runs after the try, so the wrapper's callback hears exactly once on success and
                // on failure alike.
                wrapper.callback.onHandled(handled)
            }
            else -> {
                // Any kind other than 5 is treated as an instance reference, and only its
                // identifier is used, in the log text.
                val ref = target as InstanceRef
                val identifier = ref.identifier
                if (message is List<*>) {
                    // A list of more than one element is an error reply of code, message and
                    // details, while an empty or single-element list counts as success and does
                    // nothing.
                    if (message.size > 1) {
                        PigeonUtils.wrapError(FlutterError(
                                        message[0] as String,
                                        message[1] as String,
                                        message[2] as String?
                                ))
                        Log.e(
                                "PigeonProxyApiRegistrar",
                                "Failed to remove Dart strong reference with identifier: $identifier"
                        )
                    }
                } else {
                    // A reply that is not a list at all means the channel could not be reached, so
                    // a fixed channel-error is built and the failure is logged.
                    PigeonUtils.wrapError(FlutterError(
                                    "channel-error",
                                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.",
                                    ""
                            ))
                    Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: $identifier"
                    )
                }
            }
        }
    }

    /**
     * Kind 28 installs the target as the host API's callbacks, and every other kind installs it as
     * its listener.
     */
    override fun dispatchReply(e: Any?) {
        val reply = e as HostApi
        when (kind) {
            28 -> reply.setApiCallbacks(target as ApiCallbacks)
            else -> reply.setApiListener(target as ApiListener)
        }
    }

    /**
     * Kind 22 feeds a stream session, and any other kind forwards the raw frame unchanged to a
     * FrameSink.
     */
    override fun accept(value: Any?) {
        val frame = value as Frame
        when (kind) {
            22 -> {
                val sess = target as StreamSession
                val bytes = ByteCodec.encode(frame.value, frame.format)
                val tb = TimedBytes(frame.timestamp, bytes)
                // The encoded frame is queued before the cutoff check, so frames held back by the
                // cutoff are still kept in pending.
                sess.pending.add(tb)
                // With a cutoff of 5000, a frame stamped 4999 is only queued, while frames stamped
                // 5000 or later are also emitted.
                val cut = sess.cutoffMicros
                // -9223372036854775807 marks an unset cutoff time
                if (cut == -9223372036854775807L || frame.timestamp >= cut) sess.emit(tb)
            }
            else -> (target as FrameSink).push(frame)
        }
    }

    /**
     * Delegates to the factory and casts its result, so a factory returning anything other than a
     * WorkerFuture fails here.
     */
    override fun apply(input: Any?): WorkerFuture {
        val factory = target as FutureFactory
        return factory.create(input) as WorkerFuture
    }

    override fun onImageAvailable(reader: ImageReaderProxy?) {
        when (kind) {
            // The counter is raised inside the lock, but the listener is notified after the lock
            // is released.
            1 -> {
                val state = target as ImageCallbackState
                synchronized(state.lock) { state.count++ }
                state.notifyImage(reader)
            }
            else -> {
                val proc = target as ImageProcessor
                try {
                    // If no image is returned, or acquiring one throws IllegalStateException, a
                    // failure is posted for the pending capture's id. If no capture is pending,
                    // nothing is reported.
                    val image = reader!!.acquireLatestImage()
                    if (image != null) proc.processImage(image)
                    else (proc.request as PendingCapture?)?.let { proc.postError(ImageFailure(it.id, ImageAcquireException("Failed to acquire latest image", null as Throwable?))) }
                } catch (e: IllegalStateException) {
                    (proc.request as PendingCapture?)?.let { proc.postError(ImageFailure(it.id, ImageAcquireException("Failed to acquire latest image", e as Throwable?))) }
                }
            }
        }
    }

    /**
     * The target must itself be a dispatcher whose own target is the binary messenger, and that
     * messenger is handed to the API setup.
     */
    fun bindCallbacks(registrar: ApiRegistrar) {
        val messenger = (target as CallbackDispatcher).target as BinaryMessenger
        ApiSetup.setUp(registrar, messenger)
    }

    /**
     * Gives the branches below a readable name for passing the finished list to the handler's B.
     */
    private fun PluginHandler.reply(message: Any?) = B(message)

    /**
     * Each branch reads the instance identifier from index 0 as a Long, builds one argument, and
     * runs it through the controller. Any Throwable becomes a three-element error list, so every
     * branch replies exactly once.
     */
    override fun handleCall(message: Any?, reply: PluginHandler) {
        when (kind) {
            8 -> {
                val handler = target as CameraApiHandler
                val identifier = (message as List<*>)[0] as Long
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(ControllerAction(handler), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    // A FlutterError keeps its own code, message and details, so the Dart side
                    // sees them unchanged.
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        // Any other error is reported by its simple class name, its toString text,
                        // and a string built from its stack trace and cause.
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            9 -> {
                val handler = target as CameraApiHandler
                val list = message as List<*>
                val identifier = list[0] as Long
                // Pigeon delivers integers as Long. Values are narrowed to Int here, outside the
                // try, and the Range itself is built inside it.
                val lower = (list[1] as Long).toInt()
                val upper = (list[2] as Long).toInt()
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(Range(lower, upper), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            10 -> {
                val handler = target as CameraApiHandler
                val list = message as List<*>
                val identifier = list[0] as Long
                val width = (list[1] as Long).toInt()
                val height = (list[2] as Long).toInt()
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(Size(width, height), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            11 -> {
                val handler = target as CameraApiHandler
                val identifier = (message as List<*>)[0] as Long
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(CaptureRequest.CONTROL_AE_LOCK, identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            12 -> {
                val handler = target as CameraApiHandler
                val pair = message as List<*>
                val identifier = pair[0] as Long
                // The cast is unchecked, so wrongly typed keys or values only surface when the map
                // is read in buildRequestValues.
                val options = pair[1] as Map<CaptureRequest.Key<*>, Any?>
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(CameraApiHandler.buildRequestValues(options), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            13 -> {
                val handler = target as CameraApiHandler
                val list = message as List<*>
                val identifier = list[0] as Long
                val cam = list[1] as CameraInfo
                // Pigeon sends floating-point numbers as Double, so both dimensions are narrowed
                // to Float before the preview values are built.
                val width = (list[2] as Double).toFloat()
                val height = (list[3] as Double).toFloat()
                var wrapped: List<Any?>
                try {
                    val deps = handler.dependencies
                    val ctl = deps.controller as CameraController
                    // On API 30 and above the context's own display is used, and older releases
                    // fall back to the window manager's default display. An exception thrown while
                    // fetching it is reported through the catch like any other.
                    val disp: Display? = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> deps.context.display
                        else -> (deps.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    }
                    // A missing display turns into an error reply whose code is
                    // "IllegalStateException" instead of reaching the controller.
                    if (disp == null) throw IllegalStateException("A Display could not be retrieved.")
                    ctl.execute(PreviewConfig(disp, cam, width, height), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            14 -> {
                val handler = target as CameraApiHandler
                val identifier = (message as List<*>)[0] as Long
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(IndexedAction(1, handler), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            15 -> {
                val handler = target as SurfaceApiHandler
                val pair = message as List<*>
                val identifier = pair[0] as Long
                val size = pair[1] as Size
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(ResolutionHolder(size), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            16 -> {
                val handler = target as SurfaceApiHandler
                val list = message as List<*>
                val identifier = list[0] as Long
                // All three values may be null. Only the scale type gets a default, and crop and
                // size are passed through as null.
                val sizeRequest = list[1] as ResolutionHolder?
                val cropSettings = list[2] as CropSettings?
                val scaleType = list[3] as ScaleType?
                var wrapped: List<Any?>
                try {
                    val ctl = handler.dependencies.controller as CameraController
                    val result = PreviewOptions(
                        scaleType ?: ScaleType.DEFAULT,
                        cropSettings,
                        sizeRequest
                    )
                    ctl.execute(result, identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
            else -> {
                val handler = target as SurfaceApiHandler
                val identifier = (message as List<*>)[0] as Long
                var wrapped: List<Any?>
                try {
                    (handler.dependencies.controller as CameraController).execute(PreviewAction(handler), identifier)
                    wrapped = PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    wrapped = if (error is FlutterError) {
                        val fe = error as FlutterError
                        arrayOf(fe.code, fe.message, fe.details).toList()
                    } else {
                        arrayOf(error.javaClass.simpleName, error.toString(), ErrorFormatter.format("Cause: ", ", Stacktrace: ", Log.getStackTraceString(error), error.cause)).toList()
                    }
                }
                reply.reply(wrapped)
            }
        }
    }

    /**
     * Each branch stores or attaches the completer, then returns a tag string describing the
     * future it belongs to.
     */
    override fun completeFuture(completer: AudioResultHandler?): Any? {
        when (kind) {
            0 -> {
                val task = target as ShutdownTask
                val owner = task.holder
                // The choice of future, and all changes to the camera map, happen under the
                // owner's lock. The listener is added after the lock is released.
                val futureToReturn: WorkerFuture = synchronized(owner.lock) {
                    when {
                        // With no cameras open, an existing shutdown future is reused, or else a
                        // future that is already done with null is returned.
                        owner.cameras.isEmpty() -> {
                            (owner.shutdownFuture as ShutdownFuture?) ?: Futures.NULL_FUTURE
                        }
                        else -> {
                            ((owner.shutdownFuture as ShutdownFuture?) ?: PigeonUtils.createFuture(CallbackDispatcher(3, owner)).also {
                                owner.shutdownFuture = it
                            }).also {
                                // release every open camera, then forget them
                                owner.releasing.addAll(owner.cameras.values)
                                // Each camera's release gets a listener on the direct executor, so
                                // it runs on whichever thread finishes that release.
                                owner.cameras.values.forEach { camera ->
                                    camera.release().addListener(
                                            ActionRunnable(owner, camera, 12),
                                            BackgroundExecutor.directExecutor()
                                    )
                                }
                                // Clearing the map makes a repeated shutdown take the empty branch
                                // and get back the same stored future. For example, with two open
                                // cameras, both move to releasing and the map becomes empty.
                                owner.cameras.clear()
                            }
                        }
                    }
                }
                // The caller's completer is finished on the task's executor only once the chosen
                // future is done.
                futureToReturn.addListener(
                        ActionRunnable(task, completer, 1),
                        task.executor
                )
                return "CameraX shutdownInternal"
            }
            3 -> {
                val holder = target as ConnectionHolder
                // The completer is stored under the holder's lock so that it can be read safely by
                // other threads holding the same lock.
                synchronized(holder.lock) { holder.completer = completer }
                return "CameraRepository-deinit"
            }
            4 -> {
                val fetchTask = target as FetchTask
                // The fetch runs on a background executor, and that runnable receives the
                // completer. This method therefore returns before the fetch starts.
                BackgroundExecutor.executor()
                    .execute(ActionRunnable(fetchTask, completer, 16))
                // The uptime in the tag tells apart repeated fetches of the same task.
                return fetchTask.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            20 -> {
                val handle = target as SurfaceHandle
                // The handle keeps the completer so that it can settle its future later. The tag
                // names the handle by its hash code.
                handle.result = completer
                return "SettableFuture hashCode: " + handle.hashCode()
            }
            else -> {
                val out = target as CameraPreview
                // Every kind not listed above stores the completer as the preview output's close
                // result.
                out.closeResult = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }
}
