/*
 * Drives a float property, 0 to 1 by default, with an ObjectAnimator and forwards each new value
 * to a callback. startAnimation builds and starts an animator on this object's progressPercent
 * property, which the animator writes through its setter while it runs. PercentAnimatorListener
 * reports the end of the animation and clears the stored animator.
 */
package com.ralvalor.wallpaper.home_first_experience_view

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.FloatRange
import androidx.annotation.Keep

class HomeFirstExperiencePercentAnimator(
    val callback: PercentAnimationCallback
) {

    interface PercentAnimationCallback {
        fun onPercentChanged(@FloatRange(from = 0.0, to = 1.0) percent: Float)
        fun onAnimationFinished()
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    var animator: ObjectAnimator? = null

    // Set through reflection by the ObjectAnimator started in startAnimation
    @FloatRange(from = 0.0, to = 1.0)
    var progressPercent: Float = 0f
        @Keep set(value) {
            val animator = animator
            // Values are dropped unless the stored animator has started, so writes outside an
            // animation reach no callback.
            if (animator?.isStarted != true) {
                return
            }
            // Equal values in a row are reported only once.
            if (field == value) {
                return
            }
            field = value
            callback.onPercentChanged(value)
        }

    private val animatorListener = PercentAnimatorListener(this)

    fun startAnimation(
        duration: Long = 1_000,
        from: Float = 0f,
        to: Float = 1f,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        repeatMode: Int = ValueAnimator.RESTART
    ) {
        // Zero duration is accepted; only negative values throw.
        if (duration < 0) {
            throw IllegalStateException("Does not support negative duration: $duration")
        }
        ObjectAnimator.ofFloat(this, "progressPercent", from, to)
            .apply {
                repeatCount = 0
                setRepeatMode(repeatMode)
                setDuration(duration)
                setInterpolator(interpolator)
                addListener(animatorListener)
                start()
                // Stored after start(), replacing any earlier reference that the setter checks.
                animator = this
            }
    }
}
