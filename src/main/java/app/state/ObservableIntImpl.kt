/*
 * In-memory int that starts at 0 and calls each registered listener only when the value actually
 * changes.
 */
package app.state

import app.nordetia.ScrollChangeListener

class ObservableIntImpl : ObservableInt {

    private var value: Int = 0

    private val listeners = ArrayList<ObservableInt.ChangeListener>()


    override fun getValue(): Int = value

    override fun setValue(value: Int) {
        // Setting the same value, e.g. 0 on a fresh instance, returns without calling any
        // listener.
        if (this.value == value) return
        this.value = value
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    override fun addListener(listener: ScrollChangeListener) {
        // Duplicate adds are ignored, so each listener gets one call per change.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: ScrollChangeListener) {
        listeners.remove(listener)
    }
}
