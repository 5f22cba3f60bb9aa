package app.valnelia

/**
 * Lifecycle callbacks of a [MainActivityUnityView].
 */
interface ValneLiaLifecycle {
    /**
     * Called when the view is attached to the window.
     */
    fun onAttachedToWindow()

    /**
     * Called when the view is detached from the window.
     */
    fun onDetachedFromWindow()
}
