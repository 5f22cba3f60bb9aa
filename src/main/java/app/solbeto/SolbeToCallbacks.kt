package app.solbeto

/**
 * Callbacks triggered by the Gravity view via user actions.
 */
interface SolbeToCallbacks {

    /**
     * Triggered when the Gravity view scroll listener is invoked.
     */
    fun onPageScrolled(position: Int)

    /**
     * Handle the view attached event.
     */
    fun onAttachedToWindow()

    /**
     * Handle the view detached event.
     */
    fun onDetachedFromWindow()
}
