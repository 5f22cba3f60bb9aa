/*
 * Hides the home footer card while fullscreen is on, and shows it again when fullscreen turns off.
 */
package app.home

import observable.bools.BoolObservable

internal class FullscreenListener(val presenter: HomePresenter) : BoolObservable.Listener {
    override fun onChanged() {
        presenter.view.setFooterVisible(!presenter.homeFullscreenManager.getValue())
    }
}
