package homefirst

/**
 * View contract driven by HomeFirstExperiencePresenter for the home-first animation.
 */
internal interface ExperienceView2 {
    fun setVisible(isVisible: Boolean)

    /**
     * Starts the view's percent animation.
     */
    fun showAnimation()
}
