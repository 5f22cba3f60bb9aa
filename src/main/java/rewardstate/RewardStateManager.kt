/*
 * Keeps the reward state in memory, starting at NONE. setState and dismiss both go through
 * updateState, which stores a new value and notifies every listener. dismiss resets the state to
 * NONE.
 */
package rewardstate

import rewardstate.RewardStateHolder.RewardState

class RewardStateManager : RewardStateHolder {

    /**
     * The list is public, so entries added directly skip the duplicate check in addListener.
     */
    val listeners = ArrayList<RewardStateHolder.Listener>()

    private var state: RewardState = RewardState.NONE

    override fun getState(): RewardStateHolder.RewardState {
        return state
    }

    override fun removeListener(listener: RewardStateHolder.Listener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: RewardStateHolder.Listener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun setState(state: RewardStateHolder.RewardState) {
        updateState(state)
    }

    override fun dismiss() {
        updateState(RewardState.NONE)
    }

    private fun updateState(state: RewardState) {
        // Repeating the current state, for example dismissing while already NONE, notifies nobody.
        if (this.state == state) {
            return
        }

        this.state = state

        // Listeners are called after the field is updated, so getState inside onChanged returns
        // the new value.
        for (listener in listeners) {
            listener.onChanged()
        }
    }
}
