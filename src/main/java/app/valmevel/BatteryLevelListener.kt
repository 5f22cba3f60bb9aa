/*
 * Pushes a new battery percentage to the presenter's view on each level change; for example, a
 * level of 0.875 becomes 87 after scaling and truncation.
 */
package app.valmevel

import battery.BatteryLevelSource

internal class BatteryLevelListener(private val presenter: ValmeVelPresenter) :
    BatteryLevelSource.LevelListener {

    override fun onLevelChanged() {
        val level = (presenter.batteryLevelManager.getLevel() * 100).toInt()
        presenter.view.setBatteryLevel(level)
    }
}
