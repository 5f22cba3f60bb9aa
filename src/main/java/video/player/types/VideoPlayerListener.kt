package video.player.types

/**
 * Events of a VideoPlayerView: the player state changed, or the first frames started playing.
 */
interface VideoPlayerListener {
    fun onPlaybackStateChanged()

    fun onPlaybackStarted()
}
