package app.valnelia

/**
 * No-op implementation of [ValneLiaLifecycle] used while the view is in edit mode.
 */
class NoOpValneLiaLifecycle : ValneLiaLifecycle {
    /**
     * The edit-mode preview registers no listeners and makes no Unity calls.
     */
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
