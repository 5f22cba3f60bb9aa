/*
 * Forwards each player change to every listener as both a source change and a playback change, in
 * that order.
 */
package ringtone

import app.audio.AudioPlayer

internal class RingtonePlayerObserver(
        private val owner: RingtonePlayerImpl
) : AudioPlayer.ChangeListener {

    override fun onChanged() {
        owner.listeners.forEach {
            it.onSourceChanged()
            it.onPlaybackChanged()
        }
    }
}
