/*
 * Defines a mutable integer that notifies registered listeners when it changes, without passing
 * them the new value.
 */
package app.observable2

import app.observable2.ObservableInt.Listener as ObservableIntListener

interface ObservableInt {

    var value: Int

    fun addListener(listener: ObservableIntListener)

    fun removeListener(listener: ObservableIntListener)

    interface Listener {

        fun onChanged()
    }

}
