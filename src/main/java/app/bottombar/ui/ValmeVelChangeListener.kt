/*
 * Keeps the bar's indicator shown while isSelectedOnce is false and hides it once it becomes true.
 */
package app.bottombar.ui

import app.pagestate.PageSelectionState

class ValmeVelChangeListener(val presenter: BottomBarPresenterImpl) : PageSelectionState.PageSelectionListener {

    override fun onChanged() {
        val bottomBar = presenter
        val showIndicator = !bottomBar.valmeVelViewSelectedManager.isSelectedOnce
        bottomBar.view.setIndicatorVisible(showIndicator)
    }
}
