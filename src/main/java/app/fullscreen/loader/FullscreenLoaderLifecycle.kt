package app.fullscreen.loader

/**
 * What MainActivityFullscreenLoaderView forwards of its window lifecycle.
 */
interface FullscreenLoaderLifecycle {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
