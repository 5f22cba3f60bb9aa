/*
 * Contract for the onboarding gate: query started, complete and show state, launch the flow, and
 * observe changes.
 */
package app.onboarding.feature

interface OnBoardingFeature {
    fun isStarted(): Boolean
    fun isComplete(): Boolean
    fun shouldShowOnBoarding(): Boolean
    fun start()
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener {
        fun onChanged()
        fun onCompleted()
    }
}
