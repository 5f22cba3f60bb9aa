/*
 * Passes the animator's end to the callback's onFinished, then clears progressAnimator so later
 * setter calls are ignored. A cancel also finishes here, because Android calls onAnimationEnd
 * after onAnimationCancel.
 */
package com.ralvalor.wallpaper.audio_background

import android.animation.Animator

internal class PercentAnimatorListener(private val percentAnimator: AudioBackgroundPercentAnimator) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        percentAnimator.listener.onFinished()
        percentAnimator.progressAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {

    }
}
