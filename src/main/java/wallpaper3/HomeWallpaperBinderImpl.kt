package wallpaper3

import android.view.View

public class HomeWallpaperBinderImpl(private val view: HomeWallpaperView) : HomeWallpaperBinder {
    override fun setCategoriesContentId(contentId: String?) {
        view.categoriesView.setContentId(contentId)
    }

    private var pendingHide: Runnable? = null

    override fun setThumbnailVisible(visible: Boolean) {
        // Showing applies at once. Hiding is posted to run 150 ms later through the view's message
        // queue, so it runs after work queued before it.
        pendingHide?.let { view.removeCallbacks(it) }
        pendingHide = null
        if (visible) {
            view.thumbnailView.apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
        } else {
            val hide = VisibilityRunnable(
                layout = view,
                visible = visible,
                mode = 0
            )
            pendingHide = hide
            view.postDelayed(
                /* action = */ hide,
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
