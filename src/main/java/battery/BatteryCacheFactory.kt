/*
 * Builds a BatteryConnectionController from the settings and context of
 * BatteryAppContainer.instance, which must already be set.
 */
package battery

import garsalor.BatteryConnectionController

internal object BatteryCacheFactory : () -> BatteryConnectionController {
    override fun invoke() = BatteryConnectionController(
        BatteryAppContainer.instance!!.settings,
        BatteryAppContainer.instance!!.context
    )
}
