/*
 * Passes ObjectAnimator end events to a ShakeAnimationViewPercentAnimator. It reports onFinished
 * to that animator's listener, then clears currentAnimator so later setter calls are dropped.
 */
package com.ralvalor.wallpaper.shake_animation_view

import android.animation.Animator

class PercentAnimatorListener(
  private val animator: ShakeAnimationViewPercentAnimator
) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) = Unit
  override fun onAnimationStart(animation: Animator) = Unit
  override fun onAnimationCancel(animation: Animator) = Unit

  override fun onAnimationEnd(animation: Animator) {
    animator.listener.onFinished()
    animator.currentAnimator = null
  }
}
