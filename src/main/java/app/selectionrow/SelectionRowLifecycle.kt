/*
 * Selection row presenter contract: refresh plus window attach and detach callbacks.
 */
package app.selectionrow

interface SelectionRowLifecycle {
    fun refresh()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
