/*
 * Records the current time as the owner's lastShown once onboarding completes, and ignores changes
 * made during onboarding.
 */
package app.ads

import app.onboarding.feature.OnBoardingFeature

internal class OnboardingCompletionListener(private val owner: ReviewPromptManager) : OnBoardingFeature.Listener {

    override fun onChanged() = Unit

    override fun onCompleted() {
        owner.lastShown = owner.timeManager.now()
    }
}
