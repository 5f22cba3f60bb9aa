/*
 * Shows the actions bar when the fullscreen flag is false and hides it when true, mirroring the
 * last step of updateUi.
 */
package home.actions

import observable.bools.BoolObservable

internal class FullscreenChangeListener(
    private val presenter: HomeActionsPresenter
) : BoolObservable.Listener {
    override fun onChanged() {
        presenter.view.setActionsVisible(!presenter.homeFullscreenManager.getValue())
    }
}
