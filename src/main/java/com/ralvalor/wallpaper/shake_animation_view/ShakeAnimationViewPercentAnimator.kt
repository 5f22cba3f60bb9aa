/*
 * Drives a progress value from 0 to 1 with an ObjectAnimator and hands each change to a
 * ProgressListener, so callers describe an animation as a function of progress. Without an offset,
 * animate() builds and starts the ObjectAnimator at once. With an offset, it posts a
 * PercentAnimatorStarter to the main-looper handler instead. The started ObjectAnimator is kept in
 * currentAnimator, which PercentAnimatorListener clears when the run ends.
 */
package com.ralvalor.wallpaper.shake_animation_view

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.FloatRange
import androidx.annotation.Keep
import shake.PercentAnimatorStarter

class ShakeAnimationViewPercentAnimator(
  val listener: ProgressListener
) {
  private val handler = Handler(Looper.getMainLooper())
  private val animatorListener = PercentAnimatorListener(this)
  var currentAnimator: ObjectAnimator? = null

  /**
   * Holds the last reported value and starts at 0, so a first frame of exactly 0 is not reported.
   */
  @FloatRange(from = 0.0, to = 1.0)
  private var progress = 0F

  interface ProgressListener {
    fun onProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float)
    fun onFinished()
  }

  // Called by reflection through the "progressPercent" property of ObjectAnimator
  @Keep
  private fun setProgressPercent(
    @FloatRange(from = 0.0, to = 1.0) percent: Float
  ) {
    // Calls that arrive while no animator is stored, while it has not started, or with the last
    // reported value are dropped.
    val animator = currentAnimator
    if (animator == null || !animator.isStarted) return
    if (progress == percent) return
    progress = percent
    listener.onProgress(percent)
  }

  companion object {
    fun animate(
      animator: ShakeAnimationViewPercentAnimator,
      duration: Long = 1000L,
      offset: Long = 0L,
      @FloatRange(from = 0.0, to = 1.0) from: Float = 0F,
      @FloatRange(from = 0.0, to = 1.0) to: Float = 1F,
      interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
      repeatMode: Int = ObjectAnimator.RESTART
    ) {
      // A negative duration or offset throws IllegalStateException through error().
      if (duration < 0) error("Does not support negative duration: $duration")
      if (offset < 0) error("Does not support negative offset: $offset")
      if (offset != 0L) {
        val postAnimation = PercentAnimatorStarter(
          animator = animator,
          duration = duration,
          from = from,
          to = to,
          interpolator = interpolator
        )
        // Runs on the main thread after offset milliseconds.
        animator.handler.postDelayed(postAnimation, offset)
      } else {
        val objectAnimator =
          ObjectAnimator.ofFloat(animator, "progressPercent", from, to).apply {
            this.repeatCount = 0
            this.repeatMode = repeatMode
            this.duration = duration
            setInterpolator(interpolator)
            addListener(animator.animatorListener)
          }
        objectAnimator.start()
        // Assigned only after start() returns, so setter calls made during start() are checked
        // against the previous value of currentAnimator.
        animator.currentAnimator = objectAnimator
      }
    }
  }
}
