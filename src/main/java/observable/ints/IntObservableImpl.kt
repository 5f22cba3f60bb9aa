/*
 * Holds an integer that starts at 0 and calls each listener's onChanged() only when setValue()
 * stores a different value.
 */
package observable.ints

import app.battery.topbar.BatteryScrollListener

class IntObservableImpl : IntObservable {
    private val listeners = mutableListOf<IntObservable.Listener>()
    private var value = 0


    override fun getValue(): Int = value

    override fun setValue(value: Int) {
        if (this.value == value) return
        this.value = value
        listeners.forEach { it.onChanged() }
    }

    override fun addListener(listener: BatteryScrollListener) {
        // A listener that is already present is ignored, so one change produces one callback per
        // listener.
        if (listener in listeners) return
        listeners.add(listener)
    }

    override fun removeListener(listener: BatteryScrollListener) {
        listeners.remove(listener)
    }
}
