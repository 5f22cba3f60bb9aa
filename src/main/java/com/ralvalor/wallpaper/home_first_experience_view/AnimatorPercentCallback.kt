/*
 * Maps animation progress onto the view's arrow rotation and reports completion to its user
 * action.
 */
package com.ralvalor.wallpaper.home_first_experience_view

class AnimatorPercentCallback(
    val view: HomeFirstExperienceView
) : HomeFirstExperiencePercentAnimator.PercentAnimationCallback {

    override fun onAnimationFinished() {
        view.userAction.onOnboardingChanged()
    }

    override fun onPercentChanged(percent: Float) {
        // Example: 0.5 gives 45 degrees.
        view.arrowView.rotation = percent * 90
    }
}
