package app.garvatix

/**
 * No-op implementation of [AudioToggleLifecycle] used while the view is in edit mode.
 */
class NoOpAudioToggle : AudioToggleLifecycle {
    /**
     * Every callback does nothing, so the layout preview needs no app graph.
     */
    override fun start() = Unit
    override fun stop() = Unit
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
