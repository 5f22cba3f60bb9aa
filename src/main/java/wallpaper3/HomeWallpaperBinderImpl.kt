package wallpaper3

import android.view.View

public class HomeWallpaperBinderImpl(private val view: HomeWallpaperView) : HomeWallpaperBinder {
    override fun setCategoriesContentId(contentId: String?) {
        view.categoriesView.setContentId(contentId)
    }

    override fun setThumbnailVisible(visible: Boolean) {
        // Showing applies at once. Hiding is posted to run 150 ms later through the view's message
        // queue, so it runs after work queued before it.
        if (visible) {
            view.thumbnailView.apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
        } else {
            view.postDelayed(
                /* action = */ VisibilityRunnable(
                    layout = view,
                    visible = visible,
                    mode = 0
                ),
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
