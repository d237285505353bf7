/*
 * Serves as a single multi-role adapter. The constructor picks a role code in type and fills the
 * two untyped slots, primary and secondary, with that role's state, and each method casts those
 * slots to the types it needs. The roles here include a lock-guarded map of work start/stop
 * tokens, a per-camera use-case attach registry, encoder profiles with per-quality overrides, a
 * MediaPlayer wrapper, an image reader wrapper, Flutter channel handlers, RTSP session setup, a
 * pack-header timestamp seeker and an event-message encoder. onSuccess, onFailure and onMethodCall
 * branch on type, while every other method assumes its role without checking. A method called on
 * an instance built for another role fails at the cast.
 */
@file:Suppress("UNCHECKED_CAST")

package app.plugin

import B.SettableImageProxy
import B.UseCase
import B.ImageProxy

import B3.ImmutableCollectionBuilder
import B3.ImmutableList

import G.CameraInfoInternal
import G.ValidatingBuilder
import G.SessionConfig
import G.TagBundle
import G.UseCaseAttachInfo
import G.UseCaseConfig
import G.UseCaseConfigFactory
import G.EncoderProfilesProvider
import G.EncoderProfilesProxy
import G.OnImageAvailableListener
import G.ImageReaderProxy
import G.PreviewConfig

import G2.PermissionUtils

import P0.ParserException

import P2.EntityInsertionAdapter
import P2.ValuePair
import P2.BasicMessageChannel
import P2.WorkGenerationalId
import P2.SurfaceProcessorNode
import P2.KeyDelegate

import Q4.PigeonResult

import S0.Util

import W.VideoRecorder

import a2.StartCodeReader
import a2.PsDurationReader

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.ArrayMap
import android.util.Log
import android.util.LongSparseArray
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.Surface

import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import i1.SessionDescription
import i1.RtspMediaSource
import i1.RtspMediaTrack

import io.flutter.embedding.android.KeyEmbedderResponder

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Arrays
import java.util.Collections
import java.util.PriorityQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import u.Camera2UseCaseConfigFactory
import u.DebugLogger
import u.SupportedSurfaceCombination

/**
 * Each interface method is only meaningful for the role whose slots it casts. For example,
 * MediaPlayer calls need the type-16 constructor, and image reader calls need primary to hold a
 * B.AndroidImageReaderProxy.
 */
class PluginHandler : ImageReaderProxy, K4.MethodCallHandler, K4.MessageReply, K.FutureCallback<Any?>, PigeonResult, K4.StreamHandler, U5.Player, u1.TimestampSeeker, EncoderProfilesProvider, q1.Parser<Any?> {

    /**
     * Role code fixed at construction. Only onFailure, onSuccess and onMethodCall read it; the
     * other methods rely on the slot contents alone.
     */
    @JvmField
    val type: Int

    /**
     * First role slot, whose type depends on the constructor: a lock object, a camera id, a
     * Context, a database, a stream, a wrapped player, a reader or a parser, among others.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role slot. It is also replaced at run time by onListen, onCancel and wrapImage, so
     * its content is not fixed by the constructor.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        @JvmField
        var instance: PluginHandler? = null

        /**
         * Returns a fresh map holding text under "text". The same map is passed twice to
         * P0.MapUtils.r, once with the selection pair and its two key names and once with the
         * composing pair and its key names.
         */
        @JvmStatic
        fun buildEditingState(
            selectionBase: Int,
            selectionExtent: Int,
            composingBase: Int,
            composingExtent: Int,
            text: String?
        ): HashMap<Any?, Any?> {
            val state = HashMap<Any?, Any?>()
            state["text"] = text
            P0.MapUtils.r(selectionBase, state, "selectionBase", selectionExtent, "selectionExtent")
            P0.MapUtils.r(composingBase, state, "composingBase", composingExtent, "composingExtent")
            return state
        }
    }

    /**
     * Generic role setup: stores type and primary only, so secondary stays null until a method
     * assigns it.
     */
    constructor(type: Int, primary: Any?) {
        this.type = type
        this.primary = primary
    }

    /**
     * Sets only the role code, so both slots start null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * The argument order is secondary first, then primary. It differs from the four-argument
     * constructor below, which takes primary first, so swapped arguments land in the wrong slots.
     */
    constructor(secondary: Any?, primary: Any?, type: Int) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Same result as the constructor above, except primary comes first here.
     */
    constructor(primary: Any?, secondary: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * MediaPlayer role (type 16): primary is the wrapped player and secondary the new MediaPlayer.
     * Every player callback is forwarded to the wrapped player, and the initial audio attributes
     * come from wrappedPlayer.c.a(). All the player methods below cast secondary to MediaPlayer.
     */
    constructor(wrappedPlayer: U5.WrappedPlayer) {
        type = 16
        primary = wrappedPlayer
        val player = MediaPlayer()
        player.setOnPreparedListener(R5.PreparedListener(1, wrappedPlayer))
        player.setOnCompletionListener(R5.CompletionListener(1, wrappedPlayer))
        player.setOnSeekCompleteListener(U5.SeekCompleteListener(wrappedPlayer))
        player.setOnErrorListener(U5.ErrorListener(wrappedPlayer))
        player.setOnBufferingUpdateListener(U5.BufferingUpdateListener(wrappedPlayer))
        player.setAudioAttributes(wrappedPlayer.c.a())
        secondary = player
    }

    /**
     * Permission role (type 22). The permission branch of onMethodCall reads primary as the
     * Context and secondary as the permission manager.
     */
    constructor(context: Context, serviceManager: P0.ServiceManager, permissionManager: a3.PermissionManager, appSettingsManager: P1.AppSettingsManager) {
        type = 22
        primary = context
        secondary = permissionManager
    }

    /**
     * Work-database role (type 0): dependentWorkIds reads primary as the database. secondary holds
     * an insertion adapter built over the same database.
     */
    constructor(database: WorkDatabase_Impl) {
        type = 0
        primary = database
        secondary = EntityInsertionAdapter(database, 0)
    }

    /**
     * Keyboard role (type 6). primary starts as an empty map, so onMethodCall can reply with a map
     * before any keyboard state has been read.
     */
    constructor(keyboardManager: A3.KeyboardChannel) {
        type = 6
        secondary = keyboardManager
        primary = HashMap<Any?, Any?>()
    }

    /**
     * Type 5 gives a plain object used only as the monitor for the token map in secondary.
     * containsKey, remove, removeAll and tokenFor all lock on it. Type 29 gives a LongSparseArray
     * and a PriorityQueue. Any other code gives a 512-byte growable buffer with a DataOutputStream
     * over it, which encodeMessage reuses.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            29 -> {
                primary = LongSparseArray<Any?>()
                secondary = PriorityQueue<Any?>()
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    /**
     * Attach-state role (type 4). The camera id appears only in log lines. The insertion-ordered
     * map keys attach info by use-case name, so the builders and collections below list use cases
     * in the order they were first added.
     */
    constructor(cameraId: String) {
        type = 4
        secondary = LinkedHashMap<Any?, Any?>()
        primary = cameraId
    }

    /**
     * Profile role (type 25). secondary stays null when no ExtraSupportedQualityQuirk is present.
     * It becomes an empty map on devices other than the one named below. On that device it holds
     * the built overrides, or stays null when their conditions fail. findProfiles accepts every
     * one of these states.
     */
    constructor(quirks: D5.Quirks, cameraInfo: CameraInfoInternal, profilesProvider: EncoderProfilesProvider) {
        type = 25
        primary = profilesProvider
        val quirkList = quirks.i(ExtraSupportedQualityQuirk::class.java)
        if (!quirkList.isEmpty()) {
            val single = quirkList.size == 1
            var overrides: Map<Any?, Any?>? = null
            // Passes whether exactly one quirk was found to u0.Preconditions.g.
            u0.Preconditions.g(null, single)
            // Overrides are only built for the single brand and model compared here,
            // case-insensitively.
            if ("motorola".equals(Build.BRAND, ignoreCase = true) && "moto c".equals(Build.MODEL, ignoreCase = true)) {
                // Requires camera id "1" and profilesProvider.t(4) false. The quality-1 profiles
                // then become the source for the new entry.
                if ("1" == cameraInfo.h() && !profilesProvider.t(4)) {
                    val profiles = profilesProvider.m(1)
                    // Takes the first video profile, or null when the profiles are missing or list
                    // none, in which case no override is built.
                    val videoProfile: G.VideoProfileProxy? = if (profiles != null && !profiles.c().isEmpty()) {
                        profiles.c()[0] as G.VideoProfileProxy
                    } else {
                        null
                    }
                    if (videoProfile != null) {
                        val mediaSpec = d0.VideoEncoderInfo.a(videoProfile.b)
                        // Uses the encoder's bitrate range when encoder info exists for the
                        // profile's media type, otherwise W.BitrateRanges.e.
                        val bitrateRange = if (mediaSpec != null) mediaSpec.c() else W.BitrateRanges.e
                        val targetSize = P.SizeUtil.d
                        // Passes the source profile's fields, the target width and height and the
                        // range to c0.VideoConfigUtil.d. The result becomes the bitrate of the new
                        // profile.
                        val bitrate = c0.VideoConfigUtil.d(
                            videoProfile.c, videoProfile.h, videoProfile.h, videoProfile.d, videoProfile.d,
                            targetSize.width, videoProfile.e, targetSize.height, videoProfile.f, bitrateRange
                        )
                        // Copies the source profile, replacing only the bitrate and the width and
                        // height with the target size.
                        val scaledProfile = G.VideoProfileProxy(
                            videoProfile.a, videoProfile.b, bitrate, videoProfile.d, targetSize.width,
                            targetSize.height, videoProfile.g, videoProfile.h, videoProfile.i, videoProfile.j
                        )
                        // Keeps the source profiles' other values and makes the scaled profile the
                        // only video profile.
                        val adjustedProfiles = G.ImmutableEncoderProfilesProxy.e(
                            profiles!!.d(), profiles.a(), profiles.b(), Collections.singletonList(scaledProfile)
                        )
                        val qualityMap = HashMap<Any?, Any?>()
                        overrides = qualityMap
                        // Quality 4 is always overridden once the scaled profiles exist.
                        qualityMap[4] = adjustedProfiles
                        val size = videoProfile.a()
                        // Quality 1 is also overridden only when the target area is larger. For
                        // example, a 640x480 source (307200 pixels) against a 1280x720 target
                        // (921600 pixels) maps both 1 and 4.
                        if (targetSize.height * targetSize.width > size.height * size.width) {
                            qualityMap[1] = adjustedProfiles
                        }
                    }
                }
            } else {
                // Devices other than the matched one get an empty override map, not null.
                overrides = Collections.EMPTY_MAP as Map<Any?, Any?>
            }
            if (overrides != null) {
                // Copied into a mutable HashMap, which findProfiles consults before the delegate
                // provider.
                secondary = HashMap<Any?, Any?>(overrides)
            }
        }
    }

    /**
     * Seeker role (type 21). w reuses the byte buffer for every search, and u resets it. primary
     * adjusts each clock reference before comparison.
     */
    constructor(timestampAdjuster: S0.TimestampAdjuster) {
        type = 21
        primary = timestampAdjuster
        secondary = S0.ParsableByteArray()
    }

    /**
     * Stream-spec role (type 10). resolveStreamSpecs reads primary as the factory. secondary
     * starts null, and resolveStreamSpecs fails its checkNotNull until a surface manager is stored
     * there.
     */
    constructor(useCaseConfigFactory: Camera2UseCaseConfigFactory) {
        type = 10
        primary = useCaseConfigFactory
        secondary = null
    }

    /**
     * Type 8 binds "flutter/textinput" with the JSON codec. Every other code binds
     * "flutter/platform_views" with the standard codec. In both cases a handler built around this
     * instance is passed to channel.b.
     */
    constructor(messenger: C4.BinaryMessenger, type: Int) {
        this.type = type
        when (type) {
            8 -> {
                val handler = J4.SystemChannelHandler(7, this)
                val channel = K4.MethodChannel(messenger, "flutter/textinput", K4.JSONMethodCodec.a)
                primary = channel
                channel.b(handler)
            }
            else -> {
                val handler = J4.SystemChannelHandler(0, this)
                val channel = K4.MethodChannel(messenger, "flutter/platform_views", K4.StandardMethodCodec.a)
                primary = channel
                channel.b(handler)
            }
        }
    }

    /**
     * Event role (type 15). Passes itself to channel.a, after which onListen and onCancel set and
     * clear the sink that sendEvent uses.
     */
    constructor(channel: K4.EventChannel) {
        type = 15
        primary = channel
        channel.a(this)
    }

    /**
     * Type 14: primary holds the result of ImmutableList.l(list), and secondary holds the index
     * array.
     */
    constructor(list: B3.ImmutableCollection, indices: IntArray) {
        type = 14
        primary = ImmutableList.l(list)
        secondary = indices
    }

    /**
     * RTSP role (type 27): handleSessionDescription and finishStateChange read secondary as the
     * client.
     */
    constructor(session: i1.RtspClient) {
        type = 27
        secondary = session
        primary = Util.m(null)
    }

    /**
     * Converts the error with a.PlatformHelper.r0 and passes the result to B on the PluginHandler
     * held in secondary. That instance must have a ValuePair and a reply in its slots.
     */
    override fun A(node: Q4.FlutterError) {
        val list = a.PlatformHelper.r0(node)
        (secondary as PluginHandler).B(list)
    }

    override fun B(message: Any?) {
        // Finds the codec through secondary.c (a BasicMessageChannel) and its c. It encodes the
        // message with that codec and hands the buffer to the reply in primary.
        val buffer = (((secondary as ValuePair).c as BasicMessageChannel).c as K4.MessageCodec).a(message)
        (primary as C4.BinaryReply).a(buffer)
    }

    /**
     * Afterwards every method that casts primary or secondary fails, including the synchronized
     * ones, which need a non-null primary.
     */
    fun clearReferences() {
        primary = null
        secondary = null
    }

    /**
     * Shares the primary monitor with remove, removeAll and tokenFor, so lookups never interleave
     * with their map changes.
     */
    fun containsKey(id: WorkGenerationalId): Boolean {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<Any?, Any?>).containsKey(id)
        }
    }

    /**
     * Returns null for a null image. Otherwise it wraps the image at its own width and height,
     * with an image info tagged from the pending capture, if any.
     */
    fun wrapImage(image: ImageProxy?): SettableImageProxy? {
        if (image == null) {
            return null
        }

        val tag: TagBundle
        val pending = secondary as F.PendingCapture?
        if (pending == null) {
            // Without a pending capture the image is tagged with TagBundle.b.
            tag = TagBundle.b
        } else {
            val captureId = pending.i
            // The tag maps the capture id to the first entry of pending.j only.
            val stage = pending.j[0]
            val idAndStageMap = ArrayMap<String, Any?>()
            idAndStageMap[captureId] = stage
            tag = TagBundle(idAndStageMap)
        }
        // Clearing the pending capture means it tags only this image; later images get TagBundle.b
        // until secondary is set again.
        secondary = null
        return SettableImageProxy(
            image,
            Size(image.width, image.height),
            L.CameraCaptureResultImageInfo(U.ImageInfo(null, tag, image.k().d()))
        )
    }

    /**
     * Builds a byte record in the shared buffer: a as bytes, a zero byte, b as bytes or nothing
     * when null, a zero byte, c and d as 8-byte big-endian longs, then the raw e bytes. For
     * example, a="x" with b=null starts 'x',0,0, followed by 16 bytes of longs.
     */
    fun encodeMessage(message: F1.EventMessage): ByteArray {
        val stream = primary as ByteArrayOutputStream
        // Reset first so each call encodes only its own message, because primary and secondary
        // persist between calls.
        stream.reset()

        val dataOutput = secondary as DataOutputStream
        try {
            // writeBytes keeps only the low byte of each character.
            dataOutput.writeBytes(message.a)
            dataOutput.writeByte(0)
            val sender = message.b
            dataOutput.writeBytes(sender ?: "")
            dataOutput.writeByte(0)
            dataOutput.writeLong(message.c)
            dataOutput.writeLong(message.d)
            dataOutput.write(message.e)
            dataOutput.flush()
        } catch (ioe: IOException) {
            // The stream only writes to memory, and any IOException is rethrown unchecked.
            throw RuntimeException(ioe)
        }

        // toByteArray returns a fresh copy, so the buffer can be reset on the next call.
        return stream.toByteArray()
    }

    /**
     * Collects only entries whose f and e are both true; e is the flag isAttached reports. Each
     * entry's a is added to the builder, and the names are logged with the camera id.
     */
    fun activeAndAttachedBuilder(): ValidatingBuilder {
        val builder = ValidatingBuilder()
        val useCaseNames = ArrayList<String?>()
        for ((key, value) in secondary as LinkedHashMap<Any?, Any?>) {
            val attachInfo = value as UseCaseAttachInfo
            if (attachInfo.f && attachInfo.e) {
                val name = key as String?
                builder.a(attachInfo.a)
                useCaseNames.add(name)
            }
        }
        a.PlatformHelper.y("UseCaseAttachState", "Active and attached use case: " + useCaseNames + " for camera: " + primary)
        return builder
    }

    /**
     * Like activeAndAttachedBuilder but requires only e. Entries that are attached yet not active
     * are included.
     */
    fun attachedBuilder(): ValidatingBuilder {
        val builder = ValidatingBuilder()
        val useCaseNames = ArrayList<String?>()
        for ((key, value) in secondary as LinkedHashMap<Any?, Any?>) {
            val attachInfo = value as UseCaseAttachInfo
            if (attachInfo.e) {
                builder.a(attachInfo.a)
                useCaseNames.add(key as String?)
            }
        }
        a.PlatformHelper.y("UseCaseAttachState", "All use case: " + useCaseNames + " for camera: " + primary)
        return builder
    }

    /**
     * Lists a for every entry with e set, in insertion order, as a read-only view over a fresh
     * list.
     */
    fun attachedSessionConfigs(): Collection<Any?> {
        val configs = ArrayList<Any?>()
        for ((_, value) in secondary as LinkedHashMap<Any?, Any?>) {
            if ((value as UseCaseAttachInfo).e) {
                configs.add(value.a)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * Same filter as attachedSessionConfigs, but collects each entry's b.
     */
    fun attachedUseCaseConfigs(): Collection<Any?> {
        val configs = ArrayList<Any?>()
        for ((_, value) in secondary as LinkedHashMap<Any?, Any?>) {
            if ((value as UseCaseAttachInfo).e) {
                configs.add(value.b)
            }
        }
        return Collections.unmodifiableCollection(configs)
    }

    /**
     * Binds the id, or SQL NULL when id is null, to the single placeholder. It runs off the main
     * thread, which assertNotMainThread enforces. Null column values are kept as null entries.
     */
    fun dependentWorkIds(id: String?): ArrayList<String?> {
        val acquire = i2.RoomSQLiteQuery.d(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) acquire.e(1) else acquire.c(1, id)
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor = PermissionUtils.L(database, acquire, false)
        try {
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            acquire.m()
        }
    }

    /**
     * An override for the quality wins; otherwise the call goes to the provider in primary. m and
     * t both route through here, so overrides apply to lookups and to support checks alike.
     */
    fun findProfiles(quality: Int): EncoderProfilesProxy? {
        val overrides = secondary as HashMap<Any?, Any?>?
        if (overrides != null && overrides.containsKey(quality)) {
            return overrides[quality] as EncoderProfilesProxy?
        }
        return (primary as EncoderProfilesProvider).m(quality)
    }

    /**
     * Unknown names count as not attached, without throwing.
     */
    fun isAttached(name: String): Boolean {
        val attachInfos = secondary as LinkedHashMap<Any?, Any?>
        if (!attachInfos.containsKey(name)) {
            return false
        }
        return (attachInfos[name] as UseCaseAttachInfo).e
    }

    /**
     * Builds playable tracks from the session description and starts a loader for each. It then
     * publishes duration and seekability on the media source and marks the session with p = true.
     * A range parse error or a lack of playable tracks is passed to session.a.H, and the method
     * returns before any loader starts.
     */
    fun handleSessionDescription(response: ValuePair) {
        // When no "range" attribute exists, timing stays RtspSessionTiming.c.
        var timing = i1.RtspSessionTiming.c
        val rangeAttribute = (response.c as SessionDescription).a.get("range")
        val session = secondary as i1.RtspClient
        if (rangeAttribute != null) {
            try {
                timing = i1.RtspSessionTiming.a(rangeAttribute)
            } catch (e: ParserException) {
                session.a.H("SDP format error.", e)
                return
            }
        }
        val uri = session.h
        B3.CollectPreconditions.d(4, "initialCapacity")
        // Track array starts with 4 slots and grows as tracks are added; count is the number of
        // slots in use.
        var tracks = arrayOfNulls<Any>(4)
        var index = 0
        var count = 0
        while (true) {
            val mediaDescriptions = (response.c as SessionDescription).b
            if (index >= mediaDescriptions.d) {
                break
            }
            val media = mediaDescriptions.get(index) as i1.MediaDescription
            // Only media whose resulting format name matches one of the listed names becomes a
            // track. Any other media description is skipped.
            val mediaType = B.Ascii.S(media.j.b)
            when (mediaType) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS",
                "PCMA", "PCMU", "MP4A-LATM", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" -> {
                    val track = RtspMediaTrack(response.b as i1.RtspHeaders, media, uri)
                    val newCount = count + 1
                    // Grows the array only when the computed capacity exceeds its length. For
                    // example, adding a fifth track to a 4-slot array triggers one copy.
                    val capacity = ImmutableCollectionBuilder.e(tracks.size, newCount)
                    if (capacity > tracks.size) {
                        tracks = Arrays.copyOf(tracks, capacity)
                    }
                    tracks[count] = track
                    count = newCount
                }
                else -> {}
            }
            index++
        }
        // Wraps only the first count slots, so unused null slots are left out.
        val playableTracks = ImmutableList.j(tracks, count)
        val empty = playableTracks.isEmpty()
        val listener = session.a
        if (empty) {
            listener.H("No playable track.", null)
            return
        }
        var trackIndex = 0
        var player: i1.RtspMediaPeriod
        while (true) {
            val size = playableTracks.d
            // player is re-read from listener.b on each pass, and its value after the loop
            // supplies the timeline used below.
            player = listener.b as i1.RtspMediaPeriod
            if (trackIndex >= size) {
                break
            }
            val track = playableTracks.get(trackIndex) as RtspMediaTrack
            // Each loader is registered in player.e and started through its b.f, with player.c and
            // 0 as the extra arguments.
            val loadInfo = i1.RtspLoaderWrapper(player, track, trackIndex, player.h)
            player.e.add(loadInfo)
            val dataSourceInfo = loadInfo.a.b
            loadInfo.b.f(dataSourceInfo, player.c, 0)
            trackIndex++
        }
        val timeline = player.g
        val startUs = timing.a
        val endUs = timing.b
        // The duration is computed from end minus start. The marker -9223372036854775807 as end
        // sets n true and m false, and any real end sets m true and n false.
        val durationUs = Util.J(endUs - startUs)
        val sourceState = timeline.b as RtspMediaSource
        sourceState.l = durationUs
        sourceState.m = endUs != -9223372036854775807L
        sourceState.n = endUs == -9223372036854775807L
        sourceState.o = false
        sourceState.w()
        session.p = true
    }

    /**
     * session.o must be 2 here, the condition given to S0.Assertions.g. It is moved to 1 and r is
     * cleared. A pending seek in s is then replayed through session.o after Util.V, unless s holds
     * the marker -9223372036854775807.
     */
    fun finishStateChange() {
        val session = secondary as i1.RtspClient
        S0.Assertions.g(session.o == 2)
        session.o = 1
        session.r = false
        val pendingSeekUs = session.s
        if (pendingSeekUs != -9223372036854775807L) {
            session.o(Util.V(pendingSeekUs))
        }
    }

    /**
     * Converts the monotonic boot clock to microseconds and maps it through the function in
     * primary. For example, 1,500,000,000 ns becomes 1,500,000 before mapping.
     */
    fun currentElapsedRealtimeUs(): Long {
        val micros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos())
        return (primary as W0.Function<Long, Long>).apply(micros)
    }

    /**
     * Returns the removed token, or null when the id had none.
     */
    fun remove(id: WorkGenerationalId): H2.StartStopToken? {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<Any?, Any?>).remove(id) as H2.StartStopToken?
        }
    }

    /**
     * Matches every id whose a equals workSpecId. Matches are collected first and removed in a
     * second pass, so the map is not changed while it is being iterated.
     */
    fun removeAll(workSpecId: String): List<Any?> {
        val removed: List<Any?>
        synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<Any?, Any?>
            val matching = LinkedHashMap<Any?, Any?>()
            for ((key, value) in tokens) {
                if ((key as WorkGenerationalId).a == workSpecId) {
                    matching[key] = value
                }
            }
            for (id in matching.keys) {
                tokens.remove(id)
            }
            // The returned list is built by b5.CollectionUtils.Y from the matched tokens while the
            // lock is still held.
            removed = b5.CollectionUtils.Y(matching.values)
        }
        return removed
    }

    /**
     * Events are dropped while no listener is attached. The caller's map is never modified, and a
     * caller-supplied "event" key is replaced by eventName in the copy.
     */
    fun sendEvent(eventName: String, encapsulateParams: HashMap<String, Any?>) {
        val sink = secondary as K4.EventSinkImplementation?
        if (sink != null) {
            val event: Map<String, Any?>
            if (encapsulateParams.isEmpty()) {
                // With no parameters the event is a one-entry map holding only the event name.
                event = Collections.singletonMap("event", eventName)
            } else {
                val copy = LinkedHashMap<String, Any?>(encapsulateParams)
                copy["event"] = eventName
                event = copy
            }
            sink.a(event)
        }
    }

    /**
     * Get-or-create under the lock, so repeated calls for the same id return the same token until
     * remove or removeAll drops it.
     */
    fun tokenFor(id: WorkGenerationalId): H2.StartStopToken {
        synchronized(primary!!) {
            val tokens = secondary as LinkedHashMap<Any?, Any?>
            var token = tokens[id]
            if (token == null) {
                token = H2.StartStopToken(id)
                tokens[id] = token
            }
            return token as H2.StartStopToken
        }
    }

    /**
     * Names not already present are ignored. Entries are replaced with the new configs, but the
     * previous e and f flags are carried over, so an update never changes whether a use case is
     * attached or active.
     */
    fun updateUseCase(name: String, sessionConfig: SessionConfig, useCaseConfig: UseCaseConfig, streamSpec: G.StreamSpec, captureTypes: List<Any?>) {
        val attachInfos = secondary as LinkedHashMap<Any?, Any?>
        if (!attachInfos.containsKey(name)) {
            return
        }
        val attachInfo = UseCaseAttachInfo(sessionConfig, useCaseConfig, streamSpec, captureTypes)
        val previous = attachInfos[name] as UseCaseAttachInfo
        attachInfo.e = previous.e
        attachInfo.f = previous.f
        attachInfos[name] = attachInfo
    }

    fun currentNanoTimeUs(): Long {
        val micros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        return (primary as W0.Function<Long, Long>).apply(micros)
    }

    /**
     * Reapplies the wrapped player's rate, stored in its i, through p.
     */
    override fun a() {
        p((primary as U5.WrappedPlayer).i)
    }

    /**
     * Both acquire methods pass the image through wrapImage, so a pending capture tags whichever
     * image is taken first.
     */
    override fun acquireLatestImage(): ImageProxy? {
        return wrapImage((primary as B.AndroidImageReaderProxy).acquireLatestImage())
    }

    override fun b() {
        (secondary as MediaPlayer).pause()
    }

    override fun c() {
        (secondary as MediaPlayer).reset()
    }

    override fun close() {
        (primary as B.AndroidImageReaderProxy).close()
    }

    override fun d() {
        (secondary as MediaPlayer).stop()
    }

    override fun e() {
        (secondary as MediaPlayer).prepareAsync()
    }

    /**
     * Resets the player before handing it to the source, since a MediaPlayer only accepts a new
     * data source in its idle state.
     */
    override fun f(source: V5.UrlSource) {
        c()
        source.b(secondary as MediaPlayer)
    }

    override fun g(looping: Boolean) {
        (secondary as MediaPlayer).isLooping = looping
    }

    override fun getHeight(): Int {
        return (primary as B.AndroidImageReaderProxy).height
    }

    override fun getSurface(): Surface? {
        return (primary as B.AndroidImageReaderProxy).surface
    }

    override fun getWidth(): Int {
        return (primary as B.AndroidImageReaderProxy).width
    }

    /**
     * Wraps the listener together with this instance before registering it on the inner reader
     * with the given executor.
     */
    override fun h(listener: OnImageAvailableListener, executor: Executor) {
        val wrapped = A.ForwardingImageAvailableListener(this, listener, 4)
        (primary as B.AndroidImageReaderProxy).h(wrapped, executor)
    }

    override fun i(): Int {
        return (primary as B.AndroidImageReaderProxy).i()
    }

    /**
     * Inserts list at the front of the reply list in primary and forwards that whole list to the
     * PluginHandler in secondary. The stored list is changed in place, so each call adds another
     * element.
     */
    override fun j(list: ArrayList<Any?>) {
        val reply = primary as ArrayList<Any?>
        reply.add(0, list)
        (secondary as PluginHandler).B(reply)
    }

    /**
     * Always applies the new attributes. A wake mode, bound to the wrapped player's application
     * context, is set only when attributes.b is true.
     */
    override fun k(attributes: T5.AudioContextAndroid) {
        val player = secondary as MediaPlayer
        player.setAudioAttributes(attributes.a())
        if (attributes.b) {
            val context: Context = (primary as U5.WrappedPlayer).a.b
            val applicationContext = context.applicationContext
            player.setWakeMode(applicationContext, 1)
        }
    }

    override fun l() {
        (primary as B.AndroidImageReaderProxy).l()
    }

    override fun m(quality: Int): EncoderProfilesProxy? {
        return findProfiles(quality)
    }

    /**
     * MediaPlayer reports -1 when no duration is known, which maps to null here.
     */
    override fun n(): Int? {
        val duration = (secondary as MediaPlayer).duration
        return if (duration == -1) null else duration
    }

    /**
     * True when the duration is unknown or 0.
     */
    override fun o(): Boolean {
        val duration = n()
        return duration == null || duration == 0
    }

    /**
     * Dropping the sink makes sendEvent discard events until onListen runs again.
     */
    override fun onCancel(arguments: Any?) {
        secondary = null
    }

    /**
     * Type 12 logs a cancellation for target type 2 through PlatformHelper.y and every other
     * failure through q0 with the error. Type 17 only logs. The default branch handles
     * audio-source failures.
     */
    override fun onFailure(error: Throwable) {
        when (type) {
            12 -> {
                val targetType = (primary as Q.OutConfig).f
                if (targetType == 2 && error is CancellationException) {
                    a.PlatformHelper.y("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    a.PlatformHelper.q0(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + J.TargetUtils.u(targetType), error
                    )
                }
            }
            17 -> a.PlatformHelper.y("Recorder", "Error in ReadyToReleaseFuture: " + error)
            else -> {
                val source = secondary as app.audio.AudioSource
                // Only a failure for the source's current store is handled. A result from an
                // earlier store is ignored.
                if (source.store === primary as app.encoder.Store?) {
                    a.PlatformHelper.y(
                        "AudioSource",
                        "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state."
                    )
                    // IllegalStateException is logged but not forwarded. Other errors reach the
                    // source's error handler on its executor, provided both are set.
                    if (error !is IllegalStateException) {
                        val executor = source.executor
                        val callback = source.errorHandler
                        if (executor != null && callback != null) {
                            executor.execute(app.media.CallbackTask(callback, error, 17))
                        }
                    }
                }
            }
        }
    }

    override fun onListen(arguments: Any?, events: K4.EventSink) {
        // Only K4.EventSinkImplementation sinks are accepted; any other EventSink fails the cast.
        secondary = events as K4.EventSinkImplementation
    }

    override fun onMethodCall(call: K4.MethodCall, result: K4.MethodResult) {
        when (type) {
            // While keyboardManager.b is null, every call gets the stored map, which starts empty.
            // Otherwise only "getKeyboardState" is answered; it first refreshes primary with a
            // read-only view of the first responder's pressing records.
            6 -> {
                val keyboardManager = secondary as A3.KeyboardChannel
                if (keyboardManager.b == null) {
                    (result as J4.ChannelResult).a(primary as Map<Any?, Any?>?)
                } else {
                    val method = call.a
                    if (method != "getKeyboardState") {
                        (result as J4.ChannelResult).b()
                    } else {
                        try {
                            val delegates = (keyboardManager.b as KeyDelegate).b as Array<io.flutter.embedding.android.KeyboardManager.Responder>
                            primary = Collections.unmodifiableMap((delegates[0] as KeyEmbedderResponder).pressingRecords)
                        } catch (e: IllegalStateException) {
                            (result as J4.ChannelResult).c("error", e.message, null)
                        }
                        (result as J4.ChannelResult).a(primary as Map<Any?, Any?>?)
                    }
                }
            }
            else -> {
                // Every role other than 6 handles the permission calls, using the Context in
                // primary and the permission manager in secondary, as the type-22 constructor
                // stores them.
                val context = primary as Context?
                val interactionController = secondary as a3.PermissionManager?
                val m = result as J4.ChannelResult
                when (call.a) {
                    "checkServiceStatus" -> {
                        // The argument is parsed from its string form; a non-numeric value throws
                        // NumberFormatException.
                        val permissionValue = Integer.parseInt(call.b.toString())
                        if (context == null) {
                            Log.d("permissions_handler", "Context cannot be null.")
                            m.c("PermissionHandler.ServiceManager", "Android context cannot be null.", null)
                            return
                        }
                        // Value 21 replies 1 when the Bluetooth adapter is enabled, otherwise 0.
                        if (permissionValue == 21) {
                            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                            val bluetoothAdapter = bluetoothManager.adapter
                            var status = 0
                            if (bluetoothAdapter.isEnabled == true) {
                                status = 1
                            }
                            m.a(status)
                            return
                        }
                        // Value 8 replies 2 when the device lacks the telephony feature, a
                        // telephony manager, a phone type or any activity for the call intent. It
                        // replies 0 when the SIM is not ready and 1 otherwise.
                        if (permissionValue == 8) {
                            val packageManager = context.packageManager
                            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                                m.a(2)
                                return
                            }
                            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            if (telephonyManager == null || telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                                m.a(2)
                                return
                            }
                            val phoneCallIntent = Intent(Intent.ACTION_CALL)
                            // The call intent is only used to query for handlers and is never
                            // started.
                            phoneCallIntent.data = Uri.parse("tel:123123")
                            // API 33 and above use the flags-object overload of
                            // queryIntentActivities.
                            val resolveInfos = if (Build.VERSION.SDK_INT >= 33) {
                                packageManager.queryIntentActivities(phoneCallIntent, Q4.ResolveInfoFlagsCompat.y())
                            } else {
                                @Suppress("DEPRECATION")
                                packageManager.queryIntentActivities(phoneCallIntent, 0)
                            }
                            if (resolveInfos.isEmpty()) {
                                m.a(2)
                                return
                            }
                            if (telephonyManager.simState != TelephonyManager.SIM_STATE_READY) {
                                m.a(0)
                                return
                            }
                            m.a(1)
                            return
                        }
                        // Value 16 always replies 1.
                        if (permissionValue == 16) {
                            m.a(1)
                            return
                        }
                        var status = 0
                        // Values 3, 4 and 5 report whether location is on. They use
                        // LocationManager on API 28 and above and the secure location-mode setting
                        // before that. A missing setting leaves 0.
                        if (permissionValue == 3 || permissionValue == 4 || permissionValue == 5) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val service = context.getSystemService(LocationManager::class.java)
                                if (service != null && service.isLocationEnabled()) {
                                    status = 1
                                }
                            } else {
                                try {
                                    val locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                                    if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                                        status = 1
                                    }
                                } catch (e: Settings.SettingNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                            m.a(status)
                            return
                        }
                        // Any other value replies 2.
                        m.a(2)
                        return
                    }
                    "checkPermissionStatus" -> {
                        val permissionValue = Integer.parseInt(call.b.toString())
                        // Status comes straight from the manager's a, with no Context check.
                        val status = interactionController!!.a(permissionValue)
                        m.a(status)
                        return
                    }
                    "requestPermissions" -> {
                        // interactionController.d counts outstanding system requests, so a
                        // non-zero count rejects a new call. On acceptance the pending result, a
                        // fresh result map e and a zero count are installed before the loop.
                        val permissions = call.b as List<Int>
                        val pendingResult = J4.PendingResult(5, m)
                        if (interactionController!!.d > 0) {
                            m.c(
                                "PermissionHandler.PermissionManager",
                                "A request for permissions is already running, please wait for it to finish before doing another request (note that you can request multiple permissions at the same time).",
                                null
                            )
                            return
                        }
                        if (interactionController.c == null) { //activity
                            Log.d("permissions_handler", "Unable to detect current Activity.")
                            m.c("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.", null)
                            return
                        }
                        interactionController.b = pendingResult
                        interactionController.e = HashMap()
                        interactionController.d = 0
                        val permissionsToRequest = ArrayList<String>()
                        // Granted permissions are recorded as 1. Permissions with no manifest
                        // names are recorded as 0, or 2 for 22 below API 30. Special-access values
                        // open their settings screen through interactionController.c with a
                        // request code and are left out of e.
                        for (i in permissions) {
                            val status = interactionController.a(i)
                            if (status == 1) { //isGranted
                                if (!interactionController.e.containsKey(i)) {
                                    interactionController.e[i] = 1
                                }
                                continue
                            }
                            val names = PermissionUtils.B(interactionController.c, i)
                            if (names == null || names.isEmpty()) {
                                if (!interactionController.e.containsKey(i)) {
                                    interactionController.e[i] = 0
                                    if (i == 22 && Build.VERSION.SDK_INT < 30) {
                                        interactionController.e[i] = 2
                                    } else {
                                        interactionController.e[i] = 0
                                    }
                                }
                                continue
                            }
                            val sdkInt = Build.VERSION.SDK_INT
                            if (i == 16) {
                                interactionController.c(209, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                continue
                            }
                            if (sdkInt >= 30 && i == 22) {
                                interactionController.c(210, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                continue
                            }
                            if (i == 23) {
                                interactionController.c(211, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                continue
                            }
                            if (sdkInt >= 26 && i == 24) {
                                interactionController.c(212, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                continue
                            }
                            if (i == 27) {
                                interactionController.c(213, Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                                continue
                            }
                            if (sdkInt >= 31) {
                                if (i == 34) {
                                    interactionController.c(214, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                                    continue
                                }
                            }
                            // Values 37 and 0 request both calendar permissions when
                            // interactionController.b() is true and otherwise record 0; all other
                            // values add their manifest names and count them.
                            if (i != 37 && i != 0) {
                                permissionsToRequest.addAll(names)
                                interactionController.d += names.size
                            } else {
                                if (interactionController.b()) {
                                    permissionsToRequest.add(Manifest.permission.WRITE_CALENDAR)
                                    permissionsToRequest.add(Manifest.permission.READ_CALENDAR)
                                    interactionController.d += 2
                                } else {
                                    interactionController.e[i] = 0
                                }
                            }
                        }
                        if (permissionsToRequest.size > 0) {
                            // The system dialog is shown only when something is left to request,
                            // with request code 24.
                            a.PlatformHelper.W(interactionController.c, permissionsToRequest.toTypedArray<String>(), 24)
                        }
                        val callback = interactionController.b
                        // When nothing is outstanding, the collected map is sent at once.
                        // Otherwise this method returns without replying.
                        if (callback != null && interactionController.d == 0) {
                            callback.b.a(interactionController.e)
                        }
                        return
                    }
                    "shouldShowRequestPermissionRationale" -> {
                        val permission = Integer.parseInt(call.b.toString())
                        // Needs a current activity; without one the call ends with an error reply.
                        val activity = interactionController!!.c

                        if (activity == null) {
                            Log.d("permissions_handler", "Unable to detect current Activity.")
                            m.c("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.", null)
                            return
                        }

                        val permissions = PermissionUtils.B(activity, permission)
                        // Both a null and an empty name list reply false, with different log
                        // lines.
                        if (permissions == null) {
                            DebugLogger.h(permission, "No android specific permissions needed for: ", "permissions_handler")
                            m.a(false)
                            return
                        }

                        if (permissions.isEmpty()) {
                            Log.d("permissions_handler", "No permissions found in manifest for: $permission no need to show request rationale")
                            m.a(false)
                            return
                        }

                        // Only the first manifest name is checked for the rationale.
                        val shouldShow = a.PlatformHelper.l0(interactionController.c, permissions[0] as String)
                        m.a(shouldShow)
                        return
                    }
                    "openAppSettings" -> {
                        // Opens this package's details screen. FLAG_ACTIVITY_NEW_TASK lets a
                        // non-activity context start it, and any exception replies false.
                        if (context == null) {
                            Log.d("permissions_handler", "Context cannot be null.")
                            m.c("PermissionHandler.AppSettingsManager", "Android context cannot be null.", null)
                            return
                        }

                        try {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data = Uri.parse("package:" + context.packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            context.startActivity(intent)
                            m.a(true)
                        } catch (e: Exception) {
                            m.a(false)
                        }
                        return
                    }
                    else -> m.b()
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            // Type 12 closes the output at once when the node is not ready. Otherwise it runs the
            // output on the node's executor, wrapped with an A.OutputCloser for it.
            12 -> {
                val output = result as app.media.CameraPreview
                val node = (secondary as SurfaceProcessorNode).b as app.media.PreviewController
                if (!node.ready) {
                    output.close()
                } else {
                    val task = app.bridge.ActionRunnable(node, output, 29)
                    node.executor.execute(app.task.DispatchTask(node, task, A.OutputCloser(13, output), 3))
                }
            }
            17 -> {
                // Type 17 handles a released encoder; a null encoder is only logged.
                val encoder = result as d0.Encoder?
                a.PlatformHelper.y("Recorder", "VideoEncoder can be released: " + encoder)
                if (encoder != null) {
                    val recorder = secondary as VideoRecorder
                    val future = recorder.Z
                    // Only when recorder.Z cancels and recorder.G_3 is this same encoder is
                    // VideoRecorder.q applied to it.
                    if (future != null && future.cancel(false)) {
                        val current = recorder.G_3
                        if (current === encoder) {
                            VideoRecorder.q(current)
                        }
                    }
                    // Then the recorder's d0 is taken from primary, and B(null) and u(false)
                    // follow.
                    recorder.d0 = primary as Q.VideoEncoderSession?
                    recorder.B(null)
                    recorder.u(false)
                }
            }
            else -> {
                val inputBuffer = result as d0.InputBuffer
                val source = secondary as app.audio.AudioSource
                // Reads only while the source is reading and the result belongs to its current
                // store; otherwise the buffer goes back through inputBuffer.a().
                if (source.reading && source.store === primary as app.encoder.Store?) {
                    val retrying = source.o
                    val fallbackStream = source.e
                    var stream: Z.ReadableAudioStream = fallbackStream
                    val audioStream = source.d
                    // While o is set, a restart of the main stream is attempted once at least f
                    // nanoseconds have passed since p. For example, with p at 1 s and f of 1 s, a
                    // buffer at 1.5 s still reads the fallback stream, and one at 2.1 s retries.
                    if (retrying) {
                        u0.Preconditions.g(null, source.p > 0L)
                        if (System.nanoTime() - source.p >= source.f) {
                            u0.Preconditions.g(null, source.o)
                            try {
                                audioStream.c()
                                a.PlatformHelper.y("AudioSource", "Retry start AudioStream succeed")
                                fallbackStream.a()
                                fallbackStream.a_5.set(false)
                                source.o = false
                            } catch (e: Z.AudioStreamException) {
                                a.PlatformHelper.q0("AudioSource", "Retry start AudioStream failed", e)
                                // A failed restart moves p to now, so the next attempt waits
                                // another full f.
                                source.p = System.nanoTime()
                            }
                        }
                    }
                    // The main stream is read only once no retry is pending; otherwise the
                    // fallback stream is read.
                    if (!source.o) {
                        stream = audioStream
                    }
                    // A buffer already submitted or canceled is rejected before any read.
                    if (inputBuffer.f.get()) {
                        throw IllegalStateException("The buffer is submitted or canceled.")
                    }
                    val byteBuffer = inputBuffer.c
                    val packet = stream.read(byteBuffer)
                    val size = packet.a
                    if (size > 0) {
                        // With r set, the read bytes are replaced by source.s, and position and
                        // limit are restored so the buffer spans exactly the size bytes read.
                        if (source.r) {
                            // Overwrite the read data with the source's byte array.
                            val replacement = source.s
                            // source.s is replaced by a new array when it is missing or shorter
                            // than size.
                            if (replacement == null || replacement.size < size) {
                                source.s = ByteArray(size)
                            }
                            val position = byteBuffer.position()
                            byteBuffer.put(source.s, 0, size)
                            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position)
                        }
                        (byteBuffer as Buffer).limit(byteBuffer.position() + size)
                        // Amplitude is refreshed at most once per 200 of packet time after the
                        // last update, in the packet's nanosecond timestamps, and only when an
                        // executor exists and v is 2.
                        val executor = source.executor
                        val timestampNs = packet.b
                        if (executor != null && timestampNs - source.u >= 200L) {
                            source.u = timestampNs
                            val callback = source.errorHandler
                            if (source.v == 2) {
                                // Peak amplitude of the 16-bit samples, scaled to 0..1.
                                val samples = byteBuffer.asShortBuffer()
                                var maxAmplitude = 0.0
                                while (samples.hasRemaining()) {
                                    maxAmplitude = Math.max(maxAmplitude, Math.abs(samples.get().toInt()).toDouble())
                                }
                                // For example, a peak sample of -16384 gives 16384 / 32767, about
                                // 0.5.
                                source.amplitude = maxAmplitude / 32767.0
                                if (callback != null) {
                                    executor.execute(app.media.CallbackTask(source, callback, 20))
                                }
                            }
                        }
                        // The packet timestamp is converted from nanoseconds to microseconds and
                        // set on the buffer before inputBuffer.c().
                        inputBuffer.b(TimeUnit.NANOSECONDS.toMicros(timestampNs))
                        inputBuffer.c()
                    } else {
                        // An empty read is logged and the buffer goes back through
                        // inputBuffer.a().
                        a.PlatformHelper.p0("AudioSource", "Unable to read data from AudioStream.")
                        inputBuffer.a()
                    }
                    // source.c() runs after every read on this path, whether data arrived or not.
                    source.c()
                } else {
                    inputBuffer.a()
                }
            }
        }
    }

    override fun p(speed: Float) {
        val player = secondary as MediaPlayer
        // Changes only the speed and keeps the player's other playback parameters.
        player.setPlaybackParams(player.playbackParams.setSpeed(speed))
    }

    override fun q(position: Int) {
        (secondary as MediaPlayer).seekTo(position)
    }

    override fun r(): Int {
        return (primary as B.AndroidImageReaderProxy).r()
    }

    /**
     * The player is reset before release, and it cannot be used again afterwards.
     */
    override fun release() {
        val player = secondary as MediaPlayer
        player.reset()
        player.release()
    }

    @Throws(IOException::class)
    override fun s(uri: Uri, input: U0.ParserInput): Any? {
        // Parses with the parser in primary. The result must be a FilterableManifest, and it is
        // filtered by the stream keys in secondary only when that list is non-empty.
        val playlist = (primary as q1.Parser<Any?>).s(uri, input) as h1.FilterableManifest
        val streamKeys = secondary as List<Any?>?
        return if (streamKeys != null && !streamKeys.isEmpty()) playlist.a(streamKeys) else playlist
    }

    /**
     * True for any quality with an override or a delegate profile.
     */
    override fun t(quality: Int): Boolean {
        return findProfiles(quality) != null
    }

    override fun u() {
        // Passes Util.f and its length to packetBuffer.E.
        val emptyBytes = Util.f
        val packetBuffer = secondary as S0.ParsableByteArray
        packetBuffer.E(emptyBytes.size, emptyBytes)
    }

    override fun v(): ImageProxy? {
        return wrapImage((primary as B.AndroidImageReaderProxy).v())
    }

    /**
     * Scans up to 20000 bytes from input.d for pack headers. For example, with 5000 bytes left it
     * reads 5000. The result is built from the clock reference of each pack compared with the
     * target.
     */
    override fun w(input: u1.ExtractorInput, targetTimestamp: Long): u1.TimestampSearchResult {
        val startPosition = input.d
        val bytesToSearch = Math.min(20000L, input.c - startPosition).toInt()
        val packetBuffer = secondary as S0.ParsableByteArray
        packetBuffer.D(bytesToSearch)
        input.v(packetBuffer.a, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastScrPosition = -1
        var lastScrTimestamp = -9223372036854775807L
        // Walks the pack headers (start code 442) and compares their clock references with the target.
        while (packetBuffer.a() >= 4) {
            val data = packetBuffer.a
            // Not a pack header here, so the scan moves forward a single byte.
            if (StartCodeReader.a(packetBuffer.b, data) != 442) {
                packetBuffer.H(1)
                continue
            }
            packetBuffer.H(4)
            // The clock reference is read right after the 4-byte start code. Packs where it equals
            // the marker -9223372036854775807 are skipped without comparison.
            val scr = PsDurationReader.c(packetBuffer)
            if (scr != -9223372036854775807L) {
                val adjustedTimestamp = (primary as S0.TimestampAdjuster).b(scr)
                // The first reference already past the target gives code -1 with its timestamp. A
                // later overshoot returns the position recorded after the previous reference.
                if (adjustedTimestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return u1.TimestampSearchResult(-1, adjustedTimestamp, startPosition)
                    }
                    return u1.TimestampSearchResult(0, -9223372036854775807L, startPosition + lastScrPosition)
                }
                // Within 100000 below the target counts as a hit. For example, with target
                // 1,000,000, a reference of 950,000 returns the current position, while 800,000 is
                // recorded and the scan continues.
                if (adjustedTimestamp + 100000L > targetTimestamp) {
                    val position = startPosition + packetBuffer.b
                    return u1.TimestampSearchResult(0, -9223372036854775807L, position)
                }
                lastScrPosition = packetBuffer.b
                lastScrTimestamp = adjustedTimestamp
            }
            // Skips the rest of the pack. Any shortage of bytes jumps to limit, which ends the
            // outer loop.
            val limit = packetBuffer.c
            run skipPack@{
                if (packetBuffer.a() < 10) {
                    packetBuffer.G(limit)
                } else {
                    packetBuffer.H(9)
                    // After 9 more bytes, the low three bits of the next byte give the stuffing
                    // length. For example, a byte of 250 gives 250 and 7 = 2.
                    val stuffingLength = packetBuffer.u() and 7
                    if (packetBuffer.a() < stuffingLength) {
                        packetBuffer.G(limit)
                    } else {
                        packetBuffer.H(stuffingLength)
                        if (packetBuffer.a() >= 4) {
                            val header = packetBuffer.a
                            // A start code of 443 is skipped together with the length read after
                            // it.
                            if (StartCodeReader.a(packetBuffer.b, header) == 443) {
                                packetBuffer.H(4)
                                val systemHeaderLength = packetBuffer.A()
                                if (packetBuffer.a() < systemHeaderLength) {
                                    packetBuffer.G(limit)
                                    return@skipPack
                                }
                                packetBuffer.H(systemHeaderLength)
                            }
                            // Packets whose start code has 1 as its upper bytes are skipped by
                            // their length, clamped to limit. The loop stops at codes 442 or 441,
                            // or at any other prefix.
                            while (packetBuffer.a() >= 4) {
                                val next = packetBuffer.a
                                val startCode = StartCodeReader.a(packetBuffer.b, next)
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                packetBuffer.H(4)
                                if (packetBuffer.a() < 2) {
                                    packetBuffer.G(limit)
                                    break
                                }
                                val packetLength = packetBuffer.A()
                                packetBuffer.G(Math.min(packetBuffer.c, packetBuffer.b + packetLength))
                            }
                        } else {
                            packetBuffer.G(limit)
                        }
                    }
                }
            }
            // Marks where this pack ended, used for the code -2 result.
            lastPackEnd = packetBuffer.b
        }
        // All references fell below the target, so the last one is returned with code -2 and the
        // end of the last pack. With no references at all the result is TimestampSearchResult.d.
        if (lastScrTimestamp != -9223372036854775807L) {
            return u1.TimestampSearchResult(-2, lastScrTimestamp, startPosition + lastPackEnd)
        }
        return u1.TimestampSearchResult.d
    }

    override fun x(left: Float, right: Float) {
        (secondary as MediaPlayer).setVolume(left, right)
    }

    override fun y(): Int? {
        return (secondary as MediaPlayer).currentPosition
    }

    /**
     * First gathers specs for attached use cases. Then it resolves new use cases against the
     * surface combination supported for this camera. Use cases without a required spec, resolution
     * or known camera id throw.
     */
    fun resolveStreamSpecs(
        cameraMode: Int,
        cameraInfoInternal: CameraInfoInternal,
        newUseCases: ArrayList<UseCase>,
        attachedUseCases: List<UseCase>,
        cameraConfig: G.CameraConfig,
        targetHighSpeedFrameRate: Range<*>
    ): Map<Any?, Any?> {
        val attachedSurfaces = ArrayList<Any?>()
        val cameraId = cameraInfoInternal.h()
        val existingStreamSpecs = LinkedHashMap<Any?, Any?>()
        val surfaceToUseCase = LinkedHashMap<Any?, Any?>()
        for (useCase in attachedUseCases) {
            // Every attached use case must already have a stream spec and a resolution;
            // requireNotNull throws IllegalArgumentException with the given message otherwise.
            val streamSpec = requireNotNull(useCase.h) {
                "Attached stream spec cannot be null for already attached use cases."
            }
            // secondary must hold the surface manager, or checkNotNull throws
            // IllegalStateException.
            val surfaceManager = checkNotNull(secondary as s1.Camera2DeviceSurfaceManager?)
            val imageFormat = useCase.g.q()
            val resolution = requireNotNull(useCase.d()) {
                "Attached surface resolution cannot be null for already attached use cases."
            }
            val supportedCombination = (surfaceManager.a as HashMap<Any?, Any?>)[cameraId] as SupportedSurfaceCombination?
            val surfaceConfig = if (supportedCombination != null) {
                // When the camera id has no supported combination, surfaceConfig stays null and
                // the !! on it below throws.
                G.SurfaceConfig.b(cameraMode, imageFormat, resolution, supportedCombination.j(imageFormat))
            } else {
                null
            }
            val format = useCase.g.q()
            val surfaceResolution = useCase.d()!!
            val captureTypes = U.UseCaseCaptureTypes.J(useCase)
            val frameRate = useCase.g.b(UseCaseConfig.x, null) as Range<*>?
            val config = useCase.g
            val defaultFrameRate = G.StreamSpec.h
            // A missing high-speed rate falls back to G.StreamSpec.h; a null result still fails.
            val highSpeedFrameRate = requireNotNull(config.b(UseCaseConfig.y, defaultFrameRate) as Range<*>?)
            val attachedSurface = G.AttachedSurfaceInfo(
                surfaceConfig!!, format, surfaceResolution, streamSpec.c, captureTypes, streamSpec.f,
                frameRate, highSpeedFrameRate
            )
            // Each attached surface maps back to its use case, so re-resolved specs can be
            // returned under the use case.
            attachedSurfaces.add(attachedSurface)
            surfaceToUseCase[attachedSurface] = useCase
            existingStreamSpecs[useCase] = streamSpec
        }
        val pair = Pair<Map<Any?, Any?>, Map<Any?, Any?>>(existingStreamSpecs, surfaceToUseCase)
        val attachedStreamSpecs = pair.first
        val attachedSurfaceMap = pair.second
        val defaultFactory = UseCaseConfigFactory.a
        // Suggested config pairs come from L.CameraUseCaseAdapter.u, using the camera config's
        // factory (UseCaseConfigFactory.a by default) and the factory in primary.
        val suggestedSpecs = L.CameraUseCaseAdapter.u(
            newUseCases,
            cameraConfig.b(G.CameraConfig.a, defaultFactory) as UseCaseConfigFactory,
            primary as Camera2UseCaseConfigFactory,
            targetHighSpeedFrameRate
        )
        val newCameraId = cameraInfoInternal.h()
        val newStreamSpecs = LinkedHashMap<Any?, Any?>()
        // Nothing is resolved when no new use cases exist; the result then holds only the attached
        // specs.
        if (!newUseCases.isEmpty()) {
            val configToUseCase = LinkedHashMap<Any?, Any?>()
            val configToSizes = HashMap<Any?, Any?>()
            var sensorRect: Rect? = null
            try {
                sensorRect = cameraInfoInternal.p()
            } catch (e: NullPointerException) {
                // The sensor rect stays unset.
            }
            // A null sensor rect, including one lost to the caught exception, passes null to the
            // size sorter.
            val sizeResolver = v0.SupportedOutputSizesSorter(cameraInfoInternal, if (sensorRect != null) I.TransformUtils.f(sensorRect) else null)
            var previewOptionEnabled = false
            for (useCase in newUseCases) {
                val spec = requireNotNull(suggestedSpecs[useCase]) as L.ConfigPair
                val mergedConfig = useCase.o(cameraInfoInternal, spec.a, spec.b)
                configToUseCase[mergedConfig] = useCase
                configToSizes[mergedConfig] = sizeResolver.i(mergedConfig)
                val currentConfig = useCase.g
                // Each PreviewConfig overwrites the flag, so with several previews the last one in
                // the list decides.
                if (currentConfig is PreviewConfig) {
                    previewOptionEnabled = currentConfig.r() == 2
                }
            }
            val surfaceManager = checkNotNull(secondary as s1.Camera2DeviceSurfaceManager?)
            val existingSurfaces = ArrayList<Any?>(attachedSurfaceMap.keys)
            val hasSpecialUseCase = newUseCases.any { L.CameraUseCaseAdapter.z(it) }
            u0.Preconditions.b(!configToSizes.isEmpty(), "No new use cases to be bound.")
            // An unknown camera id throws IllegalArgumentException rather than returning partial
            // specs.
            val supportedCombination = (surfaceManager.a as HashMap<Any?, Any?>)[newCameraId] as SupportedSurfaceCombination?
                ?: throw IllegalArgumentException("No such camera id in supported combination list: " + newCameraId)
            // resolved.first gives a spec for each new config; resolved.second gives specs for
            // attached surfaces.
            val resolved = supportedCombination.h(cameraMode, existingSurfaces, configToSizes, previewOptionEnabled, hasSpecialUseCase)
            for ((key, value) in configToUseCase) {
                val streamSpec = requireNotNull(resolved.first[key])
                newStreamSpecs[value] = streamSpec
            }
            val attachedSpecs = resolved.second!!
            for ((key, value) in attachedSpecs) {
                // Re-resolved specs apply only to surfaces that were attached; they replace that
                // use case's spec.
                if (attachedSurfaceMap.containsKey(key)) {
                    val useCase = requireNotNull(attachedSurfaceMap[key])
                    newStreamSpecs[useCase] = value
                }
            }
        }
        // Attached specs go in first and new or re-resolved ones overwrite them. For example,
        // attached A with S1 re-resolved to S2 yields A to S2, and A keeps its first position
        // because a LinkedHashMap keeps the original order for a replaced key.
        val allStreamSpecs = LinkedHashMap<Any?, Any?>(attachedStreamSpecs)
        allStreamSpecs.putAll(newStreamSpecs)
        return allStreamSpecs
    }
}
