/*
 * Plays ringtones by id and reports source changes and playback changes to listeners.
 */
package ringtone

interface RingtonePlayer {

    fun getCurrentId(): String?

    fun isPlaying(): Boolean

    fun play(id: String)

    fun stop()

    fun addListener(listener: PlayerListener)

    fun removeListener(listener: PlayerListener)

    interface PlayerListener {

        fun onSourceChanged()

        fun onPlaybackChanged()
    }

}
