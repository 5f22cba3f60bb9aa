package media.player

import com.google.android.exoplayer2.Player

/**
 * Listen to the player's change of states
 */
internal class PlayerEventForwarder(private val wrapper: ExoMediaPlayer) : Player.Listener {
    /**
     * Only the loading-flag change is forwarded. Every other callback is ignored, so listeners
     * learn that something changed but not which state it was.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        wrapper.listeners.forEach { it.onChanged() }
    }

}
