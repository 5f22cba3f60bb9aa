/*
 * Ways to fit video into its view: fit, fixed width or height, fill, or zoom.
 */
package video.player.types

enum class ResizeMode {
    RESIZE_MODE_FIT,

    RESIZE_MODE_FIXED_WIDTH,

    RESIZE_MODE_FIXED_HEIGHT,

    RESIZE_MODE_FILL,

    RESIZE_MODE_ZOOM;
}
