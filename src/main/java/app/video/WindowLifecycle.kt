package app.video

/**
 * Interface to handle the Window lifecycle from a Video View
 *
 */
interface WindowLifecycle {
    /**
     * refreshView follows player state changes; attach and detach bracket time in a window.
     */
    fun refreshView()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
