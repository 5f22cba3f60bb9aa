/*
 * Recomputes the top bar's alpha whenever the observed scroll value changes.
 */
package app.battery.topbar

import observable.ints.IntObservable

class BatteryScrollListener(private val presenter: BatteryTopBarPresenter):
    IntObservable.Listener {

    override fun onChanged() {
        presenter.updateAlpha()
    }
}
