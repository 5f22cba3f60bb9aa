/*
 * Uses each fade-in value directly as the volume, so the 0 to 0.5 fade sets the volume from 0 to
 * 0.5; finishing needs no action.
 */
package com.ralvalor.wallpaper.audio_background

import androidx.annotation.FloatRange

internal class FadeInTarget(private val controller: AudioBackgroundController) :
    AudioBackgroundPercentAnimator.ProgressCallback {
    override fun onFinished() {
    }

    override fun onProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        controller.player.setVolume(progress)
    }
}
