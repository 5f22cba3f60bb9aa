package app.garvatix

/**
 * Lifecycle callbacks of an [GarvaTixView].
 */
interface AudioToggleLifecycle {
    /**
     * Turns the audio background on.
     */
    fun start()

    /**
     * Turns the audio background off.
     */
    fun stop()

    /**
     * Called when the view is attached to the window.
     */
    fun onAttachedToWindow()

    /**
     * Called when the view is detached from the window.
     */
    fun onDetachedFromWindow()
}
