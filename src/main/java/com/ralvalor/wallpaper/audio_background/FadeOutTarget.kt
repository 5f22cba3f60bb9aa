/*
 * Uses each fade-out value as the volume and stops the player when the animation ends, unless
 * start() removed the listener first.
 */
package com.ralvalor.wallpaper.audio_background

import androidx.annotation.FloatRange

internal class FadeOutTarget(private val controller: AudioBackgroundController) :
    AudioBackgroundPercentAnimator.ProgressCallback {
    override fun onFinished() {
        controller.player.stop()
    }

    override fun onProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        controller.player.setVolume(progress)
    }
}
