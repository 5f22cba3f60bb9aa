/*
 * Scroll-offset and attach/detach hooks, implemented by the presenter and by an empty class.
 */
package ui.valmevel

interface ValmeVelLifecycle {
    fun onScrollOffsetChanged(index: Int)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
