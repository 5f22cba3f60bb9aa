/*
 * Declares callbacks that mirror a view's window attach and detach events.
 */
package themecolor

interface AttachListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
