/*
 * Writes presenter output into PriteZoView's children: content ids, thumbnail visibility and
 * formatted battery text.
 */
package app.pritezo

import android.view.View
import com.ralvalor.wallpaper.R

class ValmeVelViewBinder(
        private val view: PriteZoView
) : ValmeVelViewOutput {
    /**
     * One shared instance, so removeCallbacks can cancel a pending hide.
     */
    private val hideThumbnail = VisibilityRunnable(view, false)

    override fun setCategoriesContentId(contentId: String?) {
        view.categoriesView.setContentId(contentId)
    }

    /**
     * Showing is immediate and cancels any pending hide; hiding waits 150 ms, so a hide followed
     * by a show within that time leaves the thumbnail visible.
     */
    override fun setVisible(visible: Boolean) {
        if (visible) {
            view.removeCallbacks(hideThumbnail)
            view.thumbnailView.visibility = when {
                visible -> View.VISIBLE
                else -> View.GONE
            }
        } else view.postDelayed(hideThumbnail, 150)
    }

    override fun setBatteryLevel(level: Int) {
        view.batteryLevelText.text = String.format(
                view.context.getString(R.string.home_battery_watcher_view_battery_level),
                level
        )
    }

    override fun setThumbnailContentId(contentId: String?) {
        view.thumbnailView.setContentId(contentId)
    }

    override fun setActionsContentId(contentId: String?) {
        view.actionsView.setContentId(contentId)
    }
}
