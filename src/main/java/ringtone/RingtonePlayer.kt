package ringtone

import ringtone2.RingtonePlayerStateListener

interface RingtonePlayer {

    fun getCurrentId(): String?

    fun isPlaying(): Boolean

    fun play(id: String)

    fun stop()

    fun addListener(listener: RingtonePlayerStateListener)

    fun removeListener(listener: RingtonePlayerStateListener)

    /**
     * Callbacks for a change of the loaded ringtone and of its playing state.
     */
    interface PlayerListener {

        fun onSourceChanged()

        fun onPlaybackChanged()
    }

}
