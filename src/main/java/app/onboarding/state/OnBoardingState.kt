package app.onboarding.state

import homefirst.HomeFirstExperienceListener

/**
 * Completion flag whose change is announced to registered listeners.
 */
interface OnBoardingState {
    fun isComplete(): Boolean
    fun markComplete()
    fun addListener(listener: HomeFirstExperienceListener)
    fun removeListener(listener: HomeFirstExperienceListener)

    interface Listener {
        fun onChanged()
    }
}
