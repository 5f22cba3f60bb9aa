/*
 * Holds an integer that starts at 0 and synchronously calls each registered listener, in
 * registration order, after any assignment that actually changes it.
 */
package app.observable2

import app.observable2.ObservableInt.Listener as ObservableIntListener

class ObservableIntImpl : ObservableInt {

    override var value: Int = 0
        set(v) {
            if (field == v) return
            field = v
            for (listener in listeners) {
                listener.onChanged()
            }
        }

    private val listeners = ArrayList<ObservableInt.Listener>()

    override fun addListener(listener: ObservableIntListener) {
        // Duplicate registrations are ignored, so a listener is called once per change.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: ObservableIntListener) {
        listeners.remove(listener)
    }

}
