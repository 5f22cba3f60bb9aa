package app.nordetia

/**
 * Lifecycle callbacks of a [SolbeToTopBarView].
 */
interface NordeTiaLifecycle {
    /**
     * Called when the view is attached to the window.
     */
    fun onAttachedToWindow()

    /**
     * Called when the view is detached from the window.
     */
    fun onDetachedFromWindow()
}
