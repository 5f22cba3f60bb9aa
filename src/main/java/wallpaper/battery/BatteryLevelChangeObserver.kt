/*
 * On each level change, pushes the battery level to the presenter's view, multiplied by 100 and
 * truncated to an Int.
 */
package wallpaper.battery

import battery.BatteryLevelSource

internal class BatteryLevelChangeObserver(
  private val presenter: ValmeVelPresenter
) : BatteryLevelSource.LevelListener {
  override fun onLevelChanged() {
    presenter.view.setBatteryLevelText(
      (presenter.batteryLevelManager.getLevel() * 100).toInt()
    )
  }
}
