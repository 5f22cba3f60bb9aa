/*
 * Implements ExperienceLifecycle with empty callbacks; ViewFactory returns it in edit mode.
 */
package homefirst

internal class NoOpExperienceListener : ExperienceLifecycle {
    override fun onHomeFirstExperienceChanged() { }

    override fun onOnboardingChanged() { }

    override fun onAttachedToWindow() { }

    override fun onDetachedFromWindow() { }
}
