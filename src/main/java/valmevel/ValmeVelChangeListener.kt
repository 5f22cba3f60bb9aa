/*
 * Stops the battery connection manager when the current id turns null, and starts it after any
 * other change.
 */
package valmevel

class ValmeVelChangeListener(
    private val manager: ValmeVelController
) : ValmeVelCurrentManager.OnChangedListener {

    override fun onChanged() {
        if (manager.currentManager.currentId == null) {
            manager.batteryConnectionManager.stop()
            return
        }
        manager.batteryConnectionManager.start()
    }
}
