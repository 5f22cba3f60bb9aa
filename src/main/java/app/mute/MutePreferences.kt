/*
 * Keeps the mute flag in SharedPreferences under the key "mute", reads it on first use and caches
 * it in memory. setMuted, reached through mute and unmute, loads the flag first, writes only a
 * real change back with apply, then calls onChanged on each registered listener.
 */
package app.mute

import android.content.SharedPreferences
import app.garvatix.AudioMuteChangeListener

class MutePreferences(private val prefs: SharedPreferences) : MuteController {

    private var muted = false
    private var loaded = false

    private val listeners = ArrayList<MuteController.MuteListener>()

    override fun isMuted(): Boolean {

        // The stored value is read only once; the in-memory false is the default when the key is
        // absent.
        if (!loaded) {
            muted = prefs.getBoolean("mute", muted)
            loaded = true
        }
        return muted
    }

    override fun addListener(listener: MuteController.MuteListener) {
        // Duplicates are ignored, so a listener gets one call per change.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: AudioMuteChangeListener) {
        listeners.remove(listener)
    }

    fun setMuted(muted: Boolean) {

        if (!loaded) {
            this.muted = prefs.getBoolean("mute", this.muted)
            loaded = true
        }

        // A call with the current state returns here, so nothing is written and no listener is
        // called.
        if (this.muted == muted) return

        this.muted = muted
        prefs.edit().putBoolean("mute", this.muted).apply()

        // notify listeners that mute changed
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    override fun mute() {
        setMuted(true)
    }

    override fun unmute() {
        setMuted(false)
    }
}
