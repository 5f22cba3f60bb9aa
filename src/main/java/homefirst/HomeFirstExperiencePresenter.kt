package homefirst

import app.onboarding.feature.OnBoardingFeature
import app.onboarding.state.OnBoardingState

/**
 * Orchestrates logic and events to display the animation after an on boarding flow.
 */
internal class HomeFirstExperiencePresenter(
    private val view: ExperienceView2,
    private val homeFirstExperienceManager: OnBoardingState,
    private val onBoardingManager: OnBoardingFeature
) : ExperienceLifecycle {
    private val homeListener: HomeFirstExperienceListener = HomeFirstExperienceListener(this)
    private val onboardingListener: OnboardingListener = OnboardingListener(this)

    override fun onHomeFirstExperienceChanged() {
        this.homeFirstExperienceManager.markComplete()
    }

    override fun onOnboardingChanged() {
        this.homeFirstExperienceManager.markComplete()
    }

    fun updateVisibility(){
        // Verifica se a animação já foi exibida
        val isAlreadyComplete = !homeFirstExperienceManager.isComplete()
        view.setVisible(isAlreadyComplete)

        // Caso o onboarding tenha acabado de finalizar, exibe a animação.
        val showAnimation = onBoardingManager.isComplete() && isAlreadyComplete
        if (showAnimation) {
            view.showAnimation()
        }
    }

    override fun onAttachedToWindow() {
        // Listeners are added before the initial update so no change in between is missed.
        homeFirstExperienceManager.addListener(homeListener)
        onBoardingManager.addListener(onboardingListener)

        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        homeFirstExperienceManager.removeListener(homeListener)
        onBoardingManager.removeListener(onboardingListener)
    }
}
