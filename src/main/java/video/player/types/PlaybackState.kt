/*
 * Playback states of a video player, from idle through buffering and ready to ended.
 */
package video.player.types

enum class PlaybackState {
    STATE_IDLE,
    STATE_BUFFERING,
    STATE_READY,
    STATE_ENDED;
}
