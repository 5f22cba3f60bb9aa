/*
 * A list header that inflates the battery layout and exposes its child views for
 * BatteryViewUpdater to fill. It forwards the bound id and window attach and detach events to a
 * lazily built user action. With the presenter, battery and tab listeners are registered only
 * while the view is attached.
 */
package wallpaper.battery

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

internal class HomeHeaderView(
  context: Context
) : FrameLayout(context, null, 0) {

  private val rootView = View.inflate(context, R.layout.home_header_battery_watcher, this)

  val categoriesView = rootView.findViewById<HomeWallpaperCategoriesView>(R.id.valmeVelCategories)
  val actionsView = rootView.findViewById<HomeActionsView>(R.id.valmeVelActions)
  val thumbnailView = rootView.findViewById<ThumbnailView>(R.id.valmeVelThumbnail)
  val batteryLevelText = rootView.findViewById<TextView>(R.id.valmeVelText)

  /**
   * Built on first use, so edit mode gets a no-op and never reads AppGraph. Outside edit mode,
   * AppGraph.instance must be set or the !! throws.
   */
  private val userAction: ValmeVelUserAction by lazy {
    when {
      isInEditMode -> EmptyValmeVelAction()
      else -> ValmeVelPresenter(
        view = BatteryViewUpdater(this),
        batteryLevelManager = AppGraph.instance!!.batteryLevelSource.value,
        mainActivityDisplayedContentManager = AppGraph.instance!!.homeTabState.value
      )
    }
  }

  init {
    thumbnailView.setThumbnailViewType(ThumbnailViewType.PREVIEW)
    thumbnailView.setLoaderAutoDisplayEnabled(false)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }

  /**
   * Called on every bind; the presenter ignores a repeated id.
   */
  fun setValmeVelId(valmeVelId: String) {
    userAction.setValmeVelId(valmeVelId)
  }
}
