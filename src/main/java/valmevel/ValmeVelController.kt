/*
 * Registers one change listener on the current manager, and starts the battery connection manager
 * at once if an id is already selected.
 */
package valmevel

import battery.ValmeVel

class ValmeVelController(
    val batteryConnectionManager: ValmeVel,
    val currentManager: ValmeVelCurrentManager
) : ValmeVelInitializer {

    private var initialized: Boolean = false

    override fun initialize() {
        if (initialized) {
            return
        }
        // Set before the listener is added, so a repeated initialize call adds no second listener.
        initialized = true
        currentManager.addListener(ValmeVelChangeListener(this))
        if (currentManager.currentId != null) {
            batteryConnectionManager.start()
        }
    }
}
