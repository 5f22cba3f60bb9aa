/*
 * Holds the main activity status, starting at IDLE, and calls every listener only when the status
 * really changes.
 */
package mainactivity

import mainactivity.MainActivityStatusManager.MainActivityStatus
import mainactivity.MainActivityStatusManager.StatusListener

class MainActivityStatusManagerImpl : MainActivityStatusManager {

    val listeners: MutableList<StatusListener> =
        ArrayList()
    private var status = MainActivityStatus.IDLE

    override fun setStatus(newStatus: MainActivityStatus) {
        // Setting the current value again does nothing: two RESUMED calls in a row notify
        // listeners once.
        if (status == newStatus) {
            return
        }
        status = newStatus
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    override fun addListener(listener: StatusListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }


    override fun getStatus(): MainActivityStatus {
        return status
    }
}
