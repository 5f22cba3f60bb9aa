/*
 * Attach and detach hooks, implemented by the presenter and by an empty class.
 */
package ui.homeclock

interface HomeClockLifecycle {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
