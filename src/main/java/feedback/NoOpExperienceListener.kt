/*
 * Listener whose three callbacks do nothing, used for edit mode.
 */
package feedback

class NoOpExperienceListener : ExperienceLifecycleListener {
    override fun onRatingChanged(rating: Int) {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
