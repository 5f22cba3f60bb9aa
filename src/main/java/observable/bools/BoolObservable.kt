/*
 * A boolean value that notifies its registered listeners through a no-argument callback when the
 * value changes.
 */
package observable.bools

interface BoolObservable {

    fun removeListener(listener: Listener)

    fun getValue(): Boolean

    fun setValue( value: Boolean)

    fun addListener(listener: Listener)

    interface Listener {
        fun onChanged()
    }
}
