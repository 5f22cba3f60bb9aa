/*
 * Two video scaling choices: scale to fit, or scale to fit with cropping.
 */
package video.player.types

enum class VideoScalingMode {
    VIDEO_SCALING_MODE_SCALE_TO_FIT,
    VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
}
