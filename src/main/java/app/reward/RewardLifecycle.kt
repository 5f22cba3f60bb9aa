package app.reward

/**
 * Presenter side of the reward view.
 */
interface RewardLifecycle {

    /**
     * Implementations may treat refresh and reset alike, or ignore both.
     */
    fun refresh()

    fun reset()

    /**
     * Informs that [View.onAttachedToWindow] has been called.
     */
    fun onAttachedToWindow()

    /**
     * Informs that [View.onDetachedFromWindow] has been called.
     */
    fun onDetachedFromWindow()
}
