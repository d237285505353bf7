package app.plugin

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import android.Manifest.permission.SCHEDULE_EXACT_ALARM
import android.Manifest.permission.SYSTEM_ALERT_WINDOW
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.work.impl.WorkDatabase_Impl
import engine.Engine
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.embedding.android.KeyEmbedderResponder
import java.util.concurrent.Executors
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PluginHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dart = Engine.DartSide()
    private val controller = a3.PermissionManager(app)
    private val permissions = PluginHandler(app, P0.ServiceManager(), controller, P1.AppSettingsManager())

    private fun call(h: PluginHandler, method: String, args: Any? = null): String {
        h.onMethodCall(K4.MethodCall(method, args), J4.ChannelResult(dart, "c"))
        return dart.received.last()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Service status is 1 when enabled and 0 when disabled. It is 2 where there is nothing to
     * check, as for the phone before telephony and a dialer exist, and for the unknown id 99.
     */
    private fun status(id: Int) = call(permissions, "checkServiceStatus", id).removePrefix("c success ")

    @Test
    fun serviceStatus() {
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        assertEquals("1", status(21))
        assertEquals("2", status(8))
        // Id 8 needs the telephony feature, a GSM phone and an activity for ACTION_CALL before the
        // SIM state decides between 0 and 1.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM)
        assertEquals("2", status(8))
        val dialer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "d"; name = "D" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CALL, Uri.parse("tel:123123")), dialer)
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        assertEquals("0", status(8))
        phone.setSimState(TelephonyManager.SIM_STATE_READY)
        assertEquals("1", status(8))
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setLocationEnabled(false)
        assertEquals("0", status(3))
        location.setLocationEnabled(true)
        assertEquals("1", status(5))
        assertEquals("1", status(16))
        assertEquals("2", status(99))
        permissions.primary = null
        // Without a context, each call fails with the tag of the manager that needed it.
        assertEquals("c error [PermissionHandler.ServiceManager, Android context cannot be null., null]", status(3))
        assertTrue(call(permissions, "openAppSettings").contains("AppSettingsManager, Android context cannot be null."))
    }

    @Test
    fun permissionStatusAndRequests() {
        assertEquals("c success 0", call(permissions, "checkPermissionStatus", 3))
        assertEquals("c success 1", call(permissions, "checkPermissionStatus", 6))
        // Requests and rationale checks need an activity and return an error without one.
        assertTrue(call(permissions, "requestPermissions", listOf(3)).endsWith("Unable to detect current Android Activity., null]"))
        assertTrue(call(permissions, "shouldShowRequestPermissionRationale", 3).contains("Unable to detect"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.c = activity
        declare(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
        assertEquals("c success {1=0}", call(permissions, "requestPermissions", listOf(1)))
        // Nothing is answered while the system is asked.
        assertEquals("c success {1=0}", call(permissions, "requestPermissions", listOf(3, 17)))
        assertEquals(3, controller.d)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(24, asked.requestCode)
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS), asked.requestedPermissions)
        // A second request while one is pending is refused.
        assertTrue(call(permissions, "requestPermissions", listOf(3)).contains("already running"))
        // A result for another request code is not consumed and sends nothing.
        assertFalse(controller.onRequestPermissionsResult(1, asked.requestedPermissions, intArrayOf(0, 0, 0)))
        // Location's ids 3, 4 and 5 share its two names, and one denied name denies them.
        assertTrue(controller.onRequestPermissionsResult(24, asked.requestedPermissions, intArrayOf(0, -1, 0)))
        // Granted 17 and all three location ids arrive in a single reply once the system answers.
        assertEquals("c success {17=1, 3=0, 4=0, 5=0}", dart.received.last())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Once the names are granted, the request is answered at once without asking the system.
        assertEquals("c success {3=1}", call(permissions, "requestPermissions", listOf(3)))
        assertEquals("c success 1", call(permissions, "checkPermissionStatus", 4))
        assertEquals("c success false", call(permissions, "shouldShowRequestPermissionRationale", 6))
        assertEquals("c success false", call(permissions, "shouldShowRequestPermissionRationale", 1))
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        assertEquals("c success true", call(permissions, "shouldShowRequestPermissionRationale", 3))
        assertEquals("c success true", call(permissions, "openAppSettings"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The settings screen opens for this app's own package.
        assertEquals("package:com.ql.xseven", opened.dataString)
        assertEquals("c notImplemented null", call(permissions, "other"))
    }

    @Test
    fun settingsScreensAnswerInTurn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.c = activity
        declare(REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, SYSTEM_ALERT_WINDOW, SCHEDULE_EXACT_ALARM)
        permissions.onMethodCall(K4.MethodCall("requestPermissions", listOf(16, 23, 34)), J4.ChannelResult(dart, "c"))
        val opened = shadowOf(activity).run { List(3) { nextStartedActivityForResult } }
        // All three settings screens open together, and the combined answer is sent only after the
        // last one returns.
        assertEquals(listOf(214, 211, 209), opened.map { it.requestCode })
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened[1].intent.action)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(controller.onActivityResult(209, Activity.RESULT_OK, null))
        // Request code 24 is not one of these screens and is not consumed.
        assertFalse(controller.onActivityResult(24, Activity.RESULT_OK, null))
        assertTrue(controller.onActivityResult(211, Activity.RESULT_CANCELED, null))
        assertTrue(dart.received.isEmpty())
        assertTrue(controller.onActivityResult(214, Activity.RESULT_OK, null))
        // Status is read back from the system, not from the result code. 211 was cancelled, yet 23
        // is 1 because overlays were allowed, while 34 is 0 despite RESULT_OK.
        assertEquals("c success {16=1, 34=0, 23=1}", dart.received.single())
    }

    /**
     * Replaces the manifest's requested permissions; only declared names are asked for.
     */
    private fun declare(vararg names: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions = arrayOf(*names)
    }

    @Test
    fun keyboardState() {
        val keyboard = A3.KeyboardChannel(null)
        val h = PluginHandler(keyboard)
        assertEquals("c success {}", call(h, "getKeyboardState"))
        val responder = KeyEmbedderResponder(dart)
        responder.synthesizeEvent(true, 97L, 458756L, 0L)
        keyboard.b = P2.KeyDelegate(arrayOf<io.flutter.embedding.android.KeyboardManager.Responder>(responder))
        assertEquals("c notImplemented null", call(h, "other"))
        // Keys map physical to logical, so 458756 maps to 97 as synthesized above.
        assertEquals("c success {458756=97}", call(h, "getKeyboardState"))
        keyboard.b = null
        // With no delegate, any method name is answered with the pressed keys, and the key pressed
        // earlier is still reported. With a delegate set, an unknown name gets notImplemented.
        assertEquals("c success {458756=97}", call(h, "anything"))
    }

    @Test
    fun channelsBindTheirHandlers() {
        // The second argument picks the channel: 8 binds flutter/textinput and 2 binds
        // flutter/platform_views.
        val text = PluginHandler(dart, 8)
        val textChannel = dart.handlers["flutter/textinput"] as K4.MethodChannel
        assertSame(text.primary, textChannel)
        assertTrue(textChannel.handler is J4.SystemChannelHandler)
        PluginHandler(dart, 2)
        assertTrue((dart.handlers["flutter/platform_views"] as K4.MethodChannel).handler is J4.SystemChannelHandler)
        assertEquals(
            hashMapOf<Any?, Any?>("text" to "hi", "selectionBase" to 1, "selectionExtent" to 2, "composingBase" to 3, "composingExtent" to 4),
            PluginHandler.buildEditingState(1, 2, 3, 4, "hi")
        )
    }

    @Test
    fun eventStream() {
        val channel = K4.EventChannel()
        val h = PluginHandler(channel)
        assertSame(h, channel.handler)
        // Events sent before onListen or after onCancel are dropped. Each map carries its name
        // under "event".
        h.sendEvent("early", hashMapOf())
        h.onListen(null, K4.EventSinkImplementation(dart, "events"))
        h.sendEvent("a", hashMapOf("x" to 1))
        h.sendEvent("b", hashMapOf())
        h.onCancel(null)
        h.sendEvent("late", hashMapOf())
        assertEquals(listOf("events event {x=1, event=a}", "events event {event=b}"), dart.received)
    }

    @Test
    fun repliesAndEncoding() {
        val replier = PluginHandler(dart.reply, P2.ValuePair(null, P2.BasicMessageChannel(StandardMessageCodec.INSTANCE)), 0, false)
        // The value is put in front of the handler's own list, giving [[1], r]. An error fills the
        // empty list with code, message and details.
        PluginHandler(arrayListOf<Any?>("r"), replier, 0, false).j(arrayListOf(1))
        PluginHandler(arrayListOf<Any?>(), replier, 0, false).A(Q4.FlutterError("code", "msg", "details"))
        assertEquals(listOf("reply [[1], r]", "reply [code, msg, details]"), dart.received)
        val h = PluginHandler(3)
        h.encodeMessage(F1.EventMessage("first", "sender", 5, 6, byteArrayOf(1, 2)))
        assertArrayEquals(
            byteArrayOf('n'.code.toByte(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 2, 9),
            h.encodeMessage(F1.EventMessage("n", null, 1, 258, byteArrayOf(9)))
        )
    }

    @Implements(MediaPlayer::class)
    class SpeedShadow : ShadowMediaPlayer() {
        private var params = PlaybackParams()
        @Implementation
        fun getPlaybackParams() = params
        @Implementation
        fun setPlaybackParams(p: PlaybackParams) { params = p }
    }

    @Test
    @Config(shadows = [SpeedShadow::class])
    fun audioPlayer() {
        // "song" lasts 5000 ms. "live" reports -1, which n() turns into null and o() into true.
        for ((url, ms) in listOf("song" to 5000, "live" to -1)) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(ms, 0))
        val player = U5.WrappedPlayer(U5.PlayerHost(app, dart), "p", T5.AudioContextAndroid(false, AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC))
        val h = PluginHandler(player)
        val mp = h.secondary as MediaPlayer
        h.f(V5.UrlSource("song"))
        h.e()
        idle()
        assertEquals("audio/events/p audio.onPrepared 5000", dart.received.last())
        assertEquals(5000, h.n())
        assertFalse(h.o())
        player.i = 1.5f
        // a() applies player.i as the playback speed.
        h.a()
        assertEquals(1.5f, mp.playbackParams.speed, 0f)
        h.q(1200)
        idle()
        assertEquals(1200, h.y())
        h.x(0.5f, 0.25f)
        // The second volume argument lands on the right channel.
        assertEquals(0.25f, shadowOf(mp).rightVolume, 0f)
        h.g(true)
        assertTrue(mp.isLooping)
        h.k(T5.AudioContextAndroid(true, AudioAttributes.USAGE_ALARM, AudioAttributes.CONTENT_TYPE_SONIFICATION))
        assertEquals(AudioAttributes.USAGE_ALARM, shadowOf(mp).audioAttributes.usage)
        mp.start()
        h.b()
        assertFalse(mp.isPlaying)
        h.d()
        h.f(V5.UrlSource("live"))
        h.e()
        idle()
        assertNull(h.n())
        assertTrue(h.o())
        h.release()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).state)
    }

    @Test
    fun dependentWorkIds() {
        val db = WorkDatabase_Impl(app, "work.db")
        db.openHelper.writableDatabase.execSQL("INSERT INTO dependency VALUES ('a','p'),('b','p'),('c','q'),('d','it''s')")
        val h = PluginHandler(db)
        // On the main thread the query throws, so the calls below run on a worker thread.
        assertThrows(IllegalStateException::class.java) { h.dependentWorkIds("p") }
        val worker = Executors.newSingleThreadExecutor()
        fun ids(id: String?) = worker.submit<List<String?>> { h.dependentWorkIds(id) }.get()
        assertEquals(listOf("a", "b"), ids("p").sortedBy { it })
        // An id containing a quote is matched literally, and a null id matches nothing.
        assertEquals(listOf("d"), ids("it's"))
        assertEquals(listOf<String>(), ids(null))
        worker.shutdown()
        db.openHelper.close()
    }

    @Test
    fun workTokens() {
        val h = PluginHandler(5)
        val first = P2.WorkGenerationalId("w", 0)
        val token = h.tokenFor(first)
        // An equal id and generation return the same token.
        assertSame(token, h.tokenFor(P2.WorkGenerationalId("w", 0)))
        val second = h.tokenFor(P2.WorkGenerationalId("w", 1))
        h.tokenFor(P2.WorkGenerationalId("other", 0))
        assertTrue(h.containsKey(P2.WorkGenerationalId("w", 1)))
        assertSame(token, h.remove(first))
        assertNull(h.remove(first))
        // removeAll takes every remaining generation of "w" and returns their tokens, leaving
        // other ids in place.
        assertEquals(listOf(second), h.removeAll("w"))
        assertFalse(h.containsKey(P2.WorkGenerationalId("w", 1)))
        assertTrue(h.containsKey(P2.WorkGenerationalId("other", 0)))
    }
}
