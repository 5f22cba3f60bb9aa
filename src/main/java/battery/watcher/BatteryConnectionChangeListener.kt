/*
 * Whenever a connection change finds the device no longer charging, asks the presenter's view to
 * close through finishAffinity2.
 */
package battery.watcher

import battery.ValmeVel

class BatteryConnectionChangeListener(private val presenter: ValmeVelPresenter) : ValmeVel.ChangeListener {

    override fun onChanged() {
        if (!this.presenter.batteryConnectionManager.isCharging) {
            this.presenter.view.finishAffinity2()
        }
    }
}
