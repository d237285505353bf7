/*
 * Receives Bluetooth SCO audio state broadcasts. The constructor builds an intent filter for the
 * SCO state-updated action and fetches the AudioManager, and onReceive branches on the reported
 * state.
 */
package app.audio

import callback.ScoCallback
import listener.ScoListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import java.util.HashSet

class ScoReceiver(context: Context) : BroadcastReceiver() {

    /**
     * Holds only ACTION_SCO_AUDIO_STATE_UPDATED, which is added in init.
     */
    val filter = IntentFilter()
    val context: Context
    val audioManager: AudioManager
    var registered = false
    val listeners  = HashSet<ScoListener>()
    val cachedListeners = HashSet<ScoListener>()
    var callback: ScoCallback? = null

    init {
        this.context = context
        this.filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        this.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * A missing state extra defaults to SCO_AUDIO_STATE_ERROR, so it matches neither branch and
     * nothing runs.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Listeners are walked on disconnect (0) and connect (1), but take no action.
        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)) {
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> listeners.forEach { }
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> listeners.forEach { }
        }
    }



}
