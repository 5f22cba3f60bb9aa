/*
 * Forwards onboarding-state change notifications to the presenter, which then recomputes
 * visibility.
 */
package homefirst

import app.onboarding.state.OnBoardingState

internal class HomeFirstExperienceListener(
    private val presenter: HomeFirstExperiencePresenter
) : OnBoardingState.Listener {
    override fun onChanged() {
        presenter.updateVisibility()
    }
}
