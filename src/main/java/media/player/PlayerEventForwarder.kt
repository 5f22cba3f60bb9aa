package media.player

import com.google.android.exoplayer2.Player

/**
 * Listen to the player's change of states
 */
internal class PlayerEventForwarder(private val wrapper: ExoMediaPlayer) : Player.Listener {
    /**
     * The loading-flag and playing-state changes are forwarded. Listeners learn that something
     * changed but not which state it was.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        wrapper.listeners.forEach { it.onChanged() }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        wrapper.listeners.forEach { it.onChanged() }
    }

}
