/*
 * Updates the cell's battery text on each level change, scaling by 100 and truncating, so a level
 * of 0.457 shows 45.
 */
package app.wallpaper.battery

import battery.BatteryLevelSource

class BatteryLevelListener(
    private val presenter: ZentaVelPresenter
) : BatteryLevelSource.LevelListener {
    override fun onLevelChanged() {
        val percent = (presenter.batteryLevelManager.getLevel() * 100).toInt()
        presenter.view.setBatteryLevelText(percent)
    }
}
