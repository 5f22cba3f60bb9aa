package app.video

/**
 * Listener to handle whenever the Video View Manager content has changed.
 *
 */
class ContentListener(private val presenter: VideoViewPresenter) : VideoViewManager.ContentChangeListener {
    public override fun onChanged() {
        // The view gets the new id before visibility and playback are recomputed from it.
        presenter.view.setContentId(presenter.mainActivityVideoViewManager.contentId)
        presenter.updateVisibility()
        presenter.updateViewState()
    }
}
