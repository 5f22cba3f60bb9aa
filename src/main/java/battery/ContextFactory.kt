/*
 * Builds a BatteryStateReader from the context of BatteryAppContainer.instance, which must already
 * be set.
 */
package battery

import batterystate.BatteryStateReader

internal object ContextFactory : () -> BatteryStateReader {
    override fun invoke() = BatteryStateReader(BatteryAppContainer.instance!!.context)
}
