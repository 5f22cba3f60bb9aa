/*
 * Mute switch contract: read the state, turn it on or off, and get onChanged calls from registered
 * listeners.
 */
package app.mute

import app.garvatix.AudioMuteChangeListener

interface MuteController {

    fun addListener(listener: MuteListener)
    fun isMuted(): Boolean
    fun removeListener(listener: AudioMuteChangeListener)

    fun mute()
    fun unmute()

    interface MuteListener {
        fun onChanged()
    }
}
