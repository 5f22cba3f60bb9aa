package rewardstate

import drarilin.ModalStateObserver

/**
 * Holds a single reward state and notifies listeners when it changes.
 */
interface RewardStateHolder {
    interface Listener {
        fun onChanged()
    }

    enum class RewardState {
        NONE,
        ERROR_REWARD_AD_TIMED_OUT,
        ERROR_REWARD_AD_NO_INTERNET,
    }

    fun getState(): RewardState

    fun addListener(listener: ModalStateObserver)

    fun removeListener(listener: ModalStateObserver)

    fun setState(rewardState: RewardState)

    fun dismiss()
}
