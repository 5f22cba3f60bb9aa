/*
 * An integer value with change listeners, where registration is typed to BatteryScrollListener
 * rather than the nested Listener.
 */
package observable.ints

import app.battery.topbar.BatteryScrollListener

interface IntObservable {

    fun getValue(): Int

    fun setValue(value: Int)

    fun addListener(listener: BatteryScrollListener)

    fun removeListener(listener: BatteryScrollListener)

    interface Listener {
        fun onChanged()
    }
}
