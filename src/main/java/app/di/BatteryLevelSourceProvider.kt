/*
 * Exposes the battery container's shared cacheLazy value as the BatteryLevelSource, rather than a
 * new object.
 */
package app.di

import battery.BatteryAppContainer
import battery.BatteryLevelSource

object BatteryLevelSourceProvider : () -> BatteryLevelSource {
    override fun invoke(): BatteryLevelSource = BatteryAppContainer.instance!!.cacheLazy.value
}
