/*
 * Repeat options for playback: off, repeat one, or repeat all.
 */
package video.player.types

enum class RepeatMode {
    REPEAT_MODE_OFF,
    REPEAT_MODE_ONE,
    REPEAT_MODE_ALL;
}
