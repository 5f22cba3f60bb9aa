/*
 * Relays onboarding feature events to the presenter: completion triggers a visibility update, and
 * plain changes do nothing.
 */
package homefirst

import app.onboarding.feature.OnBoardingFeature

internal class OnboardingListener(
    private val presenter: HomeFirstExperiencePresenter
) : OnBoardingFeature.Listener {
    override fun onCompleted() {
        presenter.updateVisibility()
    }

    override fun onChanged() { }
}
