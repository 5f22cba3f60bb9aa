/*
 * Re-checks bar visibility whenever the home fullscreen flag changes.
 */
package app.bottombar.ui

import observable.bools.BoolObservable

class HomeFullscreenChangeListener(val presenter: BottomBarPresenterImpl) : BoolObservable.Listener {

    override fun onChanged() {
        presenter.updateFullscreenVisibility()
    }
}
