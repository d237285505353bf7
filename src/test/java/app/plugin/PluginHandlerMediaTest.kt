package app.plugin

import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.graphics.Rect
import android.media.ImageReader
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk
import app.audio.AudioException
import app.audio.AudioFlag
import app.audio.AudioSource
import app.bridge.CallbackDispatcher
import app.common.PigeonUtils
import app.concurrent.ExecutorHolder
import app.completion.AudioResultHandler
import app.consumer.ErrorConsumer
import app.encoder.Store
import app.task.DispatchTask
import audio.AudioStream
import executors.SequentialExecutor
import app.media.CameraPreview
import app.media.PreviewController
import app.media.PreviewSession
import app.recorder.Recorder
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PluginHandlerMediaTest {
    /**
     * Runs tasks on the calling thread, so callbacks finish before the next assertion.
     */
    private val direct = Executor { it.run() }

    private fun camera(id: String) = object : G.CameraInfoInternal {
        override fun h() = id
        override fun p() = Rect(0, 0, 1920, 1080)
        override fun e(format: Int) = listOf(Size(640, 480), Size(3840, 2160), Size(1920, 1080))
    }

    @Test
    fun useCaseAttachState() {
        val h = PluginHandler("cam")
        val configs = (1..3).map { G.OptionsConfig(it, 0, mapOf<Any, Any>()) }
        val sessions = (1..3).map { G.SessionConfig() }
        val infos = h.secondary as LinkedHashMap<Any?, Any?>
        // e marks a use case attached and f marks it active: u0 is both, u1 is only attached, u2
        // is neither. The returned lists follow the map's insertion order.
        for (i in 0..2) infos["u$i"] = G.UseCaseAttachInfo(sessions[i], configs[i], null, listOf()).apply { e = i < 2; f = i == 0 }
        assertEquals(sessions.take(1), h.activeAndAttachedBuilder().b)
        assertEquals(sessions.take(2), h.attachedBuilder().b)
        assertEquals(sessions.take(2), h.attachedSessionConfigs().toList())
        assertEquals(configs.take(2), h.attachedUseCaseConfigs().toList())
        assertTrue(h.isAttached("u1"))
        assertFalse(h.isAttached("u2") || h.isAttached("x"))
        val replaced = G.SessionConfig()
        // A known name gets the new session config and keeps its flags. An unknown name is
        // ignored, not added.
        for (name in listOf("u0", "x")) h.updateUseCase(name, replaced, configs[2], G.StreamSpec(null, null, null), listOf())
        val info = infos["u0"] as G.UseCaseAttachInfo
        assertTrue(info.a === replaced && info.e && info.f)
        assertFalse(infos.containsKey("x"))
    }

    @Test
    fun encoderProfilesQuirk() {
        val source = G.VideoProfileProxy(2, "video/avc", 1_000_000, 30, 640, 480, 1, 8, 1, 0)
        val provider = object : G.EncoderProfilesProvider {
            override fun m(quality: Int) = if (quality == 1) G.ImmutableEncoderProfilesProxy.e(60, 2, listOf<Any>(), listOf(source)) else null
            override fun t(quality: Int) = m(quality) != null
        }
        val quirks = D5.Quirks(listOf(ExtraSupportedQualityQuirk()))
        // The quirk applies only with this brand and model and for camera "1". Camera "0", another
        // model or an empty quirk list leave secondary null and quality 4 unsupported.
        ShadowBuild.setBrand("motorola")
        ShadowBuild.setModel("moto c")
        val h = PluginHandler(quirks, camera("1"), provider)
        // Quality 4 is built from quality 1's 640x480 profile: width 720, height 480, and bitrate
        // 1_000_000 × 1.125 = 1_125_000, the same ratio as 720/640.
        val made = h.m(4)!!.c()[0] as G.VideoProfileProxy
        assertEquals(listOf(720, 480, 1_125_000), listOf(made.e, made.f, made.c))
        // Once derived, quality 1 and quality 4 resolve to the same profiles object.
        assertTrue(h.t(4) && h.m(1) === h.m(4))
        assertNull(PluginHandler(quirks, camera("0"), provider).secondary)
        ShadowBuild.setModel("moto g")
        val other = PluginHandler(quirks, camera("1"), provider)
        assertTrue(other.m(1)!!.c()[0] === source && !other.t(4))
        assertNull(PluginHandler(D5.Quirks(listOf()), camera("1"), provider).secondary)
    }

    @Test
    fun streamSpecResolution() {
        val h = PluginHandler(u.Camera2UseCaseConfigFactory(mapOf("d" to 1)))
        h.secondary = s1.Camera2DeviceSurfaceManager(hashMapOf("0" to u.SupportedSurfaceCombination(mapOf(34 to Size(1920, 1080), 35 to Size(1280, 720)))))
        val attached = B.UseCase(G.OptionsConfig(35, 0, mapOf<Any, Any>()))
        attached.h = G.StreamSpec(Size(640, 480), "sdr", null)
        val added = B.UseCase(G.OptionsConfig(34, 2, mapOf<Any, Any>()))
        val config = object : G.CameraConfig { override fun b(option: Any?, fallback: Any?) = fallback }
        // The added use case gets the size that format 34 maps to for camera "0". The attached one
        // keeps its existing resolution and dynamic range.
        val specs = h.resolveStreamSpecs(0, camera("0"), arrayListOf(added), listOf(attached), config, Range(30, 60))
        assertEquals(Size(1920, 1080), (specs[added] as G.StreamSpec).a)
        assertEquals(listOf(Size(640, 480), "sdr"), (specs[attached] as G.StreamSpec).let { listOf(it.a, it.c) })
        // A camera id missing from the surface manager's map is rejected.
        assertThrows(IllegalArgumentException::class.java) {
            h.resolveStreamSpecs(0, camera("9"), arrayListOf(added), listOf(), config, Range(30, 60))
        }
    }

    @Test
    fun imageReaderTagsOneImage() {
        // maxImages 2 lets the second frame be acquired while the tagged one is still open.
        val reader = ImageReader.newInstance(4, 3, PixelFormat.RGBA_8888, 2)
        val h = PluginHandler(B.AndroidImageReaderProxy(reader), null, 0, false)
        var told: G.ImageReaderProxy? = null
        h.h({ told = it }, direct)
        fun draw(surface: Surface?) = surface!!.unlockCanvasAndPost(surface.lockCanvas(null))
        // The pending tag goes onto the first image acquired after it is set and is then cleared,
        // so the next frame carries the empty TagBundle.b.
        h.secondary = F.PendingCapture("capture", listOf(7))
        draw(h.surface)
        // The image-available callback reaches the listener through the main looper, so the looper
        // must be idled before told is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(h, told)
        val tagged = h.acquireLatestImage()!!
        assertEquals(mapOf("capture" to 7), tagged.k().b.a)
        assertNull(h.secondary)
        draw(h.surface)
        assertSame(G.TagBundle.b, h.v()!!.k().b)
        h.close()
    }

    @Test
    fun surfaceProcessorAndRecorderCallbacks() {
        val main = Handler(Looper.getMainLooper())
        val node = PreviewController(PreviewSession(Thread.currentThread(), 1, null), ExecutorHolder(main), main)
        val h = PluginHandler(Q.OutConfig(2), P2.SurfaceProcessorNode(node), 12, false)
        val surface = Surface(SurfaceTexture(1))
        val output = CameraPreview(surface)
        val closed = PigeonUtils.createFuture(CallbackDispatcher(31, output))
        h.onSuccess(output)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(surface, node.outputSurfaces[output])
        assertEquals(listOf(surface), node.session.outputs)
        output.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(node.outputSurfaces.isEmpty() && node.session.outputs.isEmpty() && closed.isDone)
        // A released controller closes the output instead, also when it is released before the task runs.
        val early = CameraPreview(surface)
        val late = CameraPreview(surface)
        val closes = listOf(early, late).map { PigeonUtils.createFuture(CallbackDispatcher(31, it)) }
        h.onSuccess(early)
        node.ready = false
        h.onSuccess(late)
        // late is closed at once because the controller is already released, while early's task is
        // still queued.
        assertTrue(closes[1].isDone && !closes[0].isDone)
        shadowOf(Looper.getMainLooper()).idle()
        late.close()
        assertTrue(closes.all { it.isDone } && node.outputSurfaces.isEmpty())
        h.onFailure(CancellationException())
        PluginHandler(Q.OutConfig(4), null, 12, false).onFailure(RuntimeException())
        val logs = ShadowLog.getLogsForTag("SurfaceProcessorNode")
        // Cancellation is logged at DEBUG and any other failure at ERROR. The message for
        // OutConfig(4) ends with IMAGE_CAPTURE.
        assertEquals(listOf(Log.DEBUG, Log.ERROR), logs.map { it.type })
        assertTrue(logs[1].msg.endsWith("IMAGE_CAPTURE"))

        class Encoder : d0.Encoder { var released = false; override fun release() { released = true } }
        val recorder = W.VideoRecorder()
        val stream = Q.VideoEncoderSession()
        // onSuccess releases the encoder only while Z is still pending. It then makes the session
        // d0, clears a and sets b false.
        fun release(future: CompletableFuture<Any>) = Encoder().also {
            recorder.Z = future
            recorder.G_3 = it
            recorder.B("surface")
            recorder.u(true)
            PluginHandler(stream, recorder, 17, false).onSuccess(it)
        }
        assertTrue(release(CompletableFuture()).released && recorder.d0 === stream && recorder.a == null && !recorder.b)
        // An already completed Z leaves the encoder unreleased.
        assertFalse(release(CompletableFuture.completedFuture(1)).released)
    }

    @Test
    fun audioReadingCallbackRefusesDoneBuffersAndReportsErrors() {
        val store = Store()
        val result = AudioResultHandler()
        val source = AudioSource(AudioFlag(direct, AudioStream(RuntimeEnvironment.getApplication(), 1)))
        DispatchTask(source, SequentialExecutor(direct), RecorderErrorHandler(Recorder(), ErrorConsumer(result, null, 0)), 14).run()
        source.attach(store)
        fun handler(provider: Store = store) = PluginHandler(provider, source, 0, false)
        val submitted = store.acquireBuffer().apply { c() }
        // A buffer that was already submitted cannot be handed over again.
        assertThrows(IllegalStateException::class.java) { handler().onSuccess(submitted) }
        // Only an AudioException from the source's own store is reported. The other-store error
        // and the IllegalStateException leave the result pending.
        handler(Store()).onFailure(AudioException("other store"))
        handler().onFailure(IllegalStateException())
        assertFalse(result.future.isDone)
        handler().onFailure(AudioException("mic"))
        assertTrue(result.future.isDone)
        source.stopReading()
        val late = store.acquireBuffer()
        // After stopReading, a new buffer is marked through f and not submitted, so only the
        // earlier submission remains.
        handler().onSuccess(late)
        assertTrue(late.f.get() && store.submitted.size == 1)
    }

    @Test
    fun rtspSessionDescription() {
        var published: i1.RtspMediaSource? = null
        val timeline = i1.RtspMediaSource { published = it }
        val period = i1.RtspMediaPeriod("callback", i1.Listener(timeline), "factory")
        val session = i1.RtspClient(i1.Listener(period), Uri.parse("rtsp://host/s"))
        val h = PluginHandler(session)
        fun sdp(range: String?, vararg encodings: String) = P2.ValuePair(
            i1.RtspHeaders(),
            i1.SessionDescription(if (range == null) mapOf() else mapOf("range" to range),
                B3.ImmutableList.j(encodings.map { i1.MediaDescription(i1.RtpMap(it)) }.toTypedArray<Any?>(), encodings.size))
        )
        // x-foo is not playable, so six encodings yield five loaders. The range npt=0-10 publishes
        // a 10 s timeline (10_000_000 µs) with m set and n clear.
        h.handleSessionDescription(sdp("npt=0-10", "h264", "x-foo", "opus", "pcma", "vp8", "ac3"))
        assertEquals(5, period.e.size)
        val load = (period.e[4] as i1.RtspLoaderWrapper).b
        assertEquals(listOf(Uri.parse("rtsp://host/s"), "callback"), listOf(load.a, load.b))
        assertSame(timeline, published)
        assertEquals(10_000_000L, timeline.l)
        assertTrue(timeline.m && !timeline.n && session.p)
        // An open-ended npt=now- range turns m off and n on.
        h.handleSessionDescription(sdp("npt=now-", "h264"))
        assertTrue(!timeline.m && timeline.n)
        // A smpte range is reported as an SDP format error. A description with only unplayable
        // tracks fails with no playable track.
        h.handleSessionDescription(sdp("smpte=0-1", "h264"))
        assertEquals("SDP format error.", session.a.c.message)
        h.handleSessionDescription(sdp(null, "x-foo"))
        assertEquals("No playable track.", session.a.c.message)

        session.o = 2
        session.s = 5_000_000L
        // From state 2, the first call keeps o at 2 and sets t to s in milliseconds (5_000_000 µs
        // → 5000). The second call drops o to 1, and a third call throws.
        h.finishStateChange()
        assertEquals("2 5000", "${session.o} ${session.t}")
        h.finishStateChange()
        assertEquals(1, session.o)
        assertThrows(IllegalStateException::class.java) { h.finishStateChange() }
    }

    /**
     * Each pack is 22 bytes, so in programStreamSeek the packs start at offsets 0, 22 and 44.
     */
    private fun pack(scr: Long) = byteArrayOf(
        0, 0, 1, 0xBA.toByte(),
        (0x44 or ((scr shr 30 and 7L) shl 3).toInt() or (scr shr 28 and 3L).toInt()).toByte(),
        (scr shr 20).toByte(),
        ((scr shr 15 and 0x1FL) shl 3 or 4L or (scr shr 13 and 3L)).toByte(),
        (scr shr 5).toByte(),
        ((scr and 0x1FL) shl 3 or 4L).toByte(), 1,
        1, 0x89.toByte(), 0xC3.toByte(), 0xF8.toByte(),
        0, 0, 1, 0xE0.toByte(), 0, 2, 0x11, 0x22
    )

    @Test
    fun programStreamSeek() {
        // Clock values step by 90_000, which the seek results read back as steps of 1_000_000 µs.
        val bytes = pack(90_000) + pack(180_000) + pack(270_000)
        val h = PluginHandler(S0.TimestampAdjuster(0))
        fun seek(target: Long) = h.w(u1.ExtractorInput(bytes, 0), target).let { "${it.a} ${it.b} ${it.c}" }
        assertEquals("0 -9223372036854775807 26", seek(2_050_000))
        assertEquals("0 -9223372036854775807 4", seek(1_500_000))
        // A target before the first pack gives -1 with that pack's time and offset 0. One past the
        // last pack gives -2 with its time and offset 66, the end of the three 22-byte packs.
        assertEquals("-1 1000000 0", seek(500_000))
        assertEquals("-2 3000000 66", seek(9_000_000))
        // Twelve zero bytes hold no pack and yield the shared result d.
        assertSame(u1.TimestampSearchResult.d, h.w(u1.ExtractorInput(ByteArray(12), 0), 0))
        // u() rewinds the buffer to position 0.
        h.u()
        assertEquals(0, (h.secondary as S0.ParsableByteArray).c)
    }

    @Test
    fun playlistFilterAndTimeSource() {
        val parser = q1.Parser<Any?> { _, _ -> h1.FilterableManifest(listOf("a", "b", "c")) }
        val input = U0.ParserInput()
        // Indices 2 and 0 keep "a" and "c" in manifest order, not list order. A null list keeps
        // every item.
        assertEquals(listOf("a", "c"), (PluginHandler(parser, listOf<Any?>(2, 0), 0, false).s(Uri.EMPTY, input) as h1.FilterableManifest).b)
        assertEquals(3, (PluginHandler(parser, null, 0, false).s(Uri.EMPTY, input) as h1.FilterableManifest).b.size)
        val clock = PluginHandler(W0.Function<Long, Long> { it + 7 }, null, 0, false)
        // Both clocks add the function's 7 µs. nanoTime keeps running, so it gets a one-second
        // margin, while Robolectric's elapsed realtime stays fixed and can be matched exactly.
        assertTrue(clock.currentNanoTimeUs() >= System.nanoTime() / 1000 + 7 - 1_000_000)
        assertEquals(SystemClock.elapsedRealtimeNanos() / 1000 + 7, clock.currentElapsedRealtimeUs())
    }
}
