/*
 * Holds a boolean that starts at false and notifies listeners, in registration order, only when
 * the value actually changes.
 */
package observable.bools

class BoolObservableImpl : BoolObservable {

    private val listeners = mutableListOf<BoolObservable.Listener>()
    private var value = false

    override fun removeListener(listener: BoolObservable.Listener) {
        listeners.remove(listener)
    }

    override fun getValue(): Boolean = value

    override fun setValue(value: Boolean) {
        if (this.value == value) return
        this.value = value
        listeners.forEach { it.onChanged() }
    }

    override fun addListener(listener: BoolObservable.Listener) {
        // Duplicate registrations are ignored, so each listener is called once per change.
        if (listener in listeners) return
        listeners.add(listener)
    }
}
