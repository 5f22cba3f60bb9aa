package app.video

/**
 * This class is used to implement the WindowLifecycle interface with empty functions.
 *
 * This is used in edit mode.
 *
 */
class NoOpWindowLifecycle : WindowLifecycle {
    /**
     * Every call does nothing, so no repositories or listeners are touched.
     */
    override fun refreshView() {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
