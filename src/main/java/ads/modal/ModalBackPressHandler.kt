/*
 * Back presses close the modal. When a selection exists it is cleared and the press is consumed;
 * otherwise false lets the press pass on.
 */
package ads.modal

import app.backpress.BackPressHandler

class ModalBackPressHandler(val presenter: DrariLinPresenter) : BackPressHandler.BackPressListener(2) {
    override fun handle(): Boolean {
        if (!presenter.hasAdData()) {
            return false
        }
        presenter.modalManager.clearSelection()
        return true
    }
}
