/*
 * Lets a back press close the welcome card, consuming the press only while the card is showing.
 */
package app.drabevan

import app.backpress.BackPressHandler

class ValmeVelBackHandler(
    private val presenter: ValmeVelWelcomePresenter
) : BackPressHandler.BackPressListener(3) {

    override fun handle(): Boolean {
        if (!presenter.visible) {
            return false
        }
        presenter.setVisible(false)
        return true
    }
}
