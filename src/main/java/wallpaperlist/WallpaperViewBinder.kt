/*
 * Passes content ids to the item's categories, actions and thumbnail views and controls thumbnail
 * visibility, hiding it after a delay and showing it at once.
 */
package wallpaperlist

import androidx.core.view.isVisible

class WallpaperViewBinder(val view: WallpaperItemView) : WallpaperViewSink {

    override fun setThumbnailContentId(contentId: String?) {
        view.thumbnailView.setContentId(contentId)
    }

    override fun setCategoriesContentId(contentId: String?) {
        view.categoriesView.setContentId(contentId)
    }

    /**
     * A single shared Runnable, so a later show can cancel a pending hide by identity.
     */
    private val hideThumbnail = Runnable { view.thumbnailView.isVisible = false }

    override fun setThumbnailVisible(visible: Boolean) {
        when (visible) {
            true -> {
                // Cancels any pending hide first; otherwise a hide posted earlier would undo this
                // show.
                view.removeCallbacks(hideThumbnail)
                view.thumbnailView.isVisible = visible
            }
            // Hiding is applied after a 150 ms delay
            false -> view.postDelayed(hideThumbnail, 150)
        }
    }

    override fun setActionsContentId(contentId: String?) {
        view.actionsView.setContentId(contentId)
    }

}
