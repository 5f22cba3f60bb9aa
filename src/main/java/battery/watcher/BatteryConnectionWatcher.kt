/*
 * Registers a single BatteryConnectionListener on the connection manager the first time initialize
 * runs. The initialized flag turns later calls into no-ops, so the listener is never added twice.
 */
package battery.watcher

import garsalor.BatteryConnectionController
import battery.ValmeVel

class BatteryConnectionWatcher(batteryConnectionManager: BatteryConnectionController) : Initializable {
    val batteryConnectionManager: ValmeVel = batteryConnectionManager
    private var initialized: Boolean = false

    override fun initialize() {
        if (initialized)
            return

        val batteryConnectionListener = BatteryConnectionListener(this)
        batteryConnectionManager.addChangeListener(batteryConnectionListener)
        initialized = true
    }
}
