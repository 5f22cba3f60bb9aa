/*
 * Reacts only to the end of a percent animation, notifying the callback and clearing the
 * animator's stored reference.
 */
package com.ralvalor.wallpaper.home_first_experience_view

import android.animation.Animator

internal class PercentAnimatorListener(
    private val animator: HomeFirstExperiencePercentAnimator
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        this.animator.callback.onAnimationFinished()
        // With the reference cleared, later setter writes are ignored.
        this.animator.animator = null
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
