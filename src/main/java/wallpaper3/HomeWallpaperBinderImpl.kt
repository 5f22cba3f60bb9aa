/*
 * Applies content ids to the categories, actions and thumbnail children of a HomeWallpaperView,
 * showing the thumbnail at once but hiding it only after a short delay.
 */
package wallpaper3

import android.view.View

public class HomeWallpaperBinderImpl(private val view: HomeWallpaperView) : HomeWallpaperBinder {
    override fun setCategoriesContentId(contentId: String?) {
        view.categoriesView.setContentId(contentId)
    }

    private val hideThumbnail = VisibilityRunnable(layout = view, visible = false, mode = 0)

    override fun setThumbnailVisible(visible: Boolean) {
        // Drops any pending hide first, so a hide at 0 ms followed by a show at 100 ms leaves the
        // thumbnail visible.
        view.removeCallbacks(hideThumbnail)
        if (visible) {
            view.thumbnailView.apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
        } else {
            view.postDelayed(
                /* action = */ hideThumbnail,
                /* delayMillis = */ 150
            )
        }
    }

    override fun setActionsContentId(contentId: String?) {
        view.actionsView.setContentId(contentId)
    }

    override fun setThumbnailContentId(contentId: String?) {
        view.thumbnailView.setContentId(contentId)
    }
}
