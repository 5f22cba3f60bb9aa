/*
 * Declares the state-change and window attach/detach events a home-first controller receives.
 */
package homefirst

internal interface ExperienceLifecycle {
    fun onHomeFirstExperienceChanged()

    fun onOnboardingChanged()

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
