/*
 * Animates a float between two values with an ObjectAnimator and passes each new value to a
 * ProgressCallback, calling onFinished when the animation ends. The animator reaches the private
 * setter by reflection through the "progressPercent" name, which is why the setter is kept.
 * progressAnimator holds the current animation; it is cleared when the animation ends, or by
 * callers that cancel it themselves.
 */
package com.ralvalor.wallpaper.audio_background

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.FloatRange
import androidx.annotation.Keep

internal class AudioBackgroundPercentAnimator(val listener: ProgressCallback) {
    interface ProgressCallback {
        fun onFinished()

        fun onProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float)
    }

    private val handler = Handler(Looper.getMainLooper())

    private val animatorListener = PercentAnimatorListener(this)

    @FloatRange(from = 0.0, to = 1.0)
    private var progress: Float = 0f

    var progressAnimator: ObjectAnimator? = null

    fun startAnimation(
        duration: Long = 1_000,
        from: Float = 0f,
        to: Float = 1f,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        repeatMode: Int = ObjectAnimator.RESTART
    ) {
        // A negative duration throws IllegalStateException before any animator is built.
        check(duration >= 0L) { "Does not support negative duration: $duration" }

        progressAnimator = ObjectAnimator.ofFloat(this, "progressPercent", from, to)
            .apply {
                this.repeatCount = 0
                this.repeatMode = repeatMode

                this.duration = duration
                this.interpolator = interpolator
                addListener(animatorListener)
                start()
            }
    }

    // Called by ObjectAnimator through the "progressPercent" property
    @Keep
    private fun setProgressPercent(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // Values arriving with no started animator, such as after the field was cleared, are
        // dropped.
        if (progressAnimator == null || !progressAnimator!!.isStarted) {
            return
        }
        // An unchanged value is not reported again, so the callback sees only real changes.
        if (this.progress == progress) return
        this.progress = progress
        listener.onProgress(progress)
    }
}
