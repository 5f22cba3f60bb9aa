/*
 * Gives StatusProvider implementations an integer status with listener notification. The first
 * initialize moves status from 1 to 2, notifies listeners and then calls onActivated. Later calls
 * do nothing.
 */
package status

abstract class BaseViewModel : StatusProvider {
    private val listeners = arrayListOf<StatusProvider.StatusListener>()

    // 1 until initialize() runs, then 2
    final override var status = 1
        private set

    final override fun addListener(listener: StatusProvider.StatusListener) {
        // Duplicates are ignored, so a listener is notified once per change.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    final override fun removeListener(listener: StatusProvider.StatusListener) {
        listeners.remove(listener)
    }

    fun updateStatus(newStatus: Int) {
        // Setting the value it already holds sends no notification.
        if (status == newStatus) {
            return
        }

        status = newStatus

        for (listener in listeners) {
            listener.onStatusChanged()
        }
    }

    final override fun initialize() {
        if (status != 1) {
            return
        }
        updateStatus(2)
        onActivated()
    }

    abstract fun onActivated()
}
