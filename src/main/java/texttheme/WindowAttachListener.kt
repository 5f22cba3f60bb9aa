/*
 * Window attach and detach callbacks that the themed text view forwards to its presenter.
 */
package texttheme

interface WindowAttachListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
