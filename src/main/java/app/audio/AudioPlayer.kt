/*
 * Contract for a player that loads audio from a path and reports changes.
 */
package app.audio

internal interface AudioPlayer {
    fun load(path: String)
    fun stop()
    fun isStarted()
    fun isPlaying(): Boolean
    fun setVolume(volume: Float)
    interface ChangeListener {
        fun onChanged()
    }
}
