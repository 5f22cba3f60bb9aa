/*
 * Observable holder of the current reward state, with setters, a dismiss action and change
 * listeners.
 */
package rewardstate


interface RewardStateHolder {
    interface Listener {
        fun onChanged()
    }

    /**
     * The manager starts in NONE.
     */
    enum class RewardState {
        NONE,
        ERROR_REWARD_AD_TIMED_OUT,
        ERROR_REWARD_AD_NO_INTERNET,
    }

    fun getState(): RewardState

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun setState(rewardState: RewardState)

    fun dismiss()
}
