/*
 * Applies presenter updates to a HomeHeaderView. Content ids go to its child views, and the
 * battery number is formatted into the label. Hiding the thumbnail is delayed.
 */
package wallpaper.battery

import androidx.core.view.isVisible
import com.ralvalor.wallpaper.R

internal class BatteryViewUpdater(
  private val view: HomeHeaderView,
) : ValmeVelViewContract {
  private val hideThumbnail = Runnable { view.thumbnailView.isVisible = false }

  override fun setCategoriesContentId(contentId: String?) {
    view.categoriesView.setContentId(contentId)
  }

  override fun setActionsContentId(contentId: String?) {
    view.actionsView.setContentId(contentId)
  }

  override fun setThumbnailContentId(contentId: String?) {
    view.thumbnailView.setContentId(contentId)
  }

  override fun setThumbnailVisible(visible: Boolean) {
    if (visible) {
      view.removeCallbacks(hideThumbnail)
      view.thumbnailView.isVisible = visible
    } else {
      // Hiding waits 150 ms, and a later show removes the pending hide, so a quick hide then show
      // leaves the thumbnail visible.
      view.postDelayed(hideThumbnail, 150L)
    }
  }

  override fun setBatteryLevelText(batteryLevel: Int) {
    view.batteryLevelText.text = view.context!!.run {
      String.format(getString(R.string.battery_saved_label_format), batteryLevel)
    }
  }
}
