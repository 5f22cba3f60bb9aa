/*
 * On each battery change, multiplies the source's level by 100 and truncates it for the view, so a
 * level of 0.456 shows as 45.
 */
package app.pritezo

import battery.BatteryLevelSource

class BatteryLevelListener(
        private val presenter: ValmeVelPresenter
) : BatteryLevelSource.LevelListener {

    override fun onLevelChanged() {
        val batteryLevelPercent = (100 * presenter.batteryLevelManager.getLevel()).toInt()
        presenter.view.setBatteryLevel(batteryLevelPercent)
    }

}
