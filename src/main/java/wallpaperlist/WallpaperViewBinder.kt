package wallpaperlist

import androidx.core.view.isVisible

/**
 * Forwards each presenter call to the matching child view of WallpaperItemView.
 */
class WallpaperViewBinder(val view: WallpaperItemView) : WallpaperViewSink {

    override fun setThumbnailContentId(contentId: String?) {
        view.thumbnailView.setContentId(contentId)
    }

    override fun setCategoriesContentId(contentId: String?) {
        view.categoriesView.setContentId(contentId)
    }

    override fun setThumbnailVisible(visible: Boolean) {
        when (visible) {
            // Showing applies at once, with no delay.
            true -> view.thumbnailView.isVisible = visible
            // Hiding is applied after a 150 ms delay
            false -> view.postDelayed({ view.thumbnailView.isVisible = visible }, 150)
        }
    }

    override fun setActionsContentId(contentId: String?) {
        view.actionsView.setContentId(contentId)
    }

}
