/*
 * Returns the battery container's shared watcherLazy value; BatteryAppContainer.instance must
 * already be set, or !! throws.
 */
package app.di

import garsalor.BatteryConnectionController
import battery.BatteryAppContainer

object BatteryConnectionControllerProvider : () -> BatteryConnectionController {
    override fun invoke(): BatteryConnectionController = BatteryAppContainer.instance!!.watcherLazy.value
}
