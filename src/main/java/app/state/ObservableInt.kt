/*
 * Contract for an observable integer whose listeners get onChanged after it changes.
 */
package app.state

import app.nordetia.ScrollChangeListener

interface ObservableInt {

    fun getValue(): Int
    fun setValue(value: Int)
    fun addListener(listener: ScrollChangeListener)
    fun removeListener(listener: ScrollChangeListener)

    interface ChangeListener {
        fun onChanged()
    }
}
