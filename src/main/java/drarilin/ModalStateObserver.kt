/*
 * On each reward state change, refreshes the presenter's title and subtitle, and shows the modal
 * only while the state is not NONE.
 */
package drarilin

import rewardstate.RewardStateHolder
import rewardstate.RewardStateHolder.RewardState as State

internal class ModalStateObserver(private val presenter: DrariLinFailPresenter) :
    RewardStateHolder.Listener {
    override fun onChanged() {
        presenter.updateTitle()
        presenter.updateSubtitle()
        presenter.modalView.setVisible(presenter.manager.getState() != State.NONE)
    }
}
