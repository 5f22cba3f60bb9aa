/*
 * Contract for a stored completion flag that can be marked complete and observed through change
 * listeners.
 */
package app.onboarding.state


interface OnBoardingState {
    fun isComplete(): Boolean
    fun markComplete()
    fun addListener(listener: OnBoardingState.Listener)
    fun removeListener(listener: OnBoardingState.Listener)

    interface Listener {
        fun onChanged()
    }
}
