package app.nordetia

/**
 * No-op implementation of [NordeTiaLifecycle] used while the view is in edit mode.
 */
class NoOpNordeTia : NordeTiaLifecycle {
    /**
     * The edit-mode preview keeps layout defaults, with no scroll or theme updates.
     */
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
