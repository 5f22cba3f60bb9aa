package app.reward

/**
 * This is a [RewardLifecycle] do-nothing implementation.
 * It's used when the reward view is shown in edit mode.
 */
internal class NoOpRewardListener : RewardLifecycle {

    override fun refresh() {
        // Ignored
    }

    override fun reset() {
        // Ignored
    }

    /**
     * No listeners are registered, so attach and detach have nothing to pair.
     */
    override fun onAttachedToWindow() {
        // Ignored
    }

    override fun onDetachedFromWindow() {
        // Ignored
    }
}
