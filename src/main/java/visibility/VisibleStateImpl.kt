/*
 * Stores the visibility flag in memory and notifies listeners, in registration order, only when
 * the value actually changes.
 */
package visibility

import ui.homeclock.HomeClockVisibilityListener

class VisibleStateImpl : VisibleState {
    private val listeners = ArrayList<VisibleState.VisibilityListener>()

    override var isVisible = false
        set(value) {
            if (field == value) return
            field = value
            listeners.forEach(VisibleState.VisibilityListener::onChanged)
        }

    /**
     * Duplicate registrations are ignored, so each listener is notified at most once per change.
     */
    override fun addListener(listener: HomeClockVisibilityListener) {
        if (listeners.contains(listener))
            return
        listeners.add(listener)
    }

    override fun removeListener(listener: HomeClockVisibilityListener) {
        listeners.remove(listener)
    }
}
