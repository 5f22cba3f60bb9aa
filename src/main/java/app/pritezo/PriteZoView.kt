/*
 * Row view that inflates a thumbnail, categories, battery text and actions, then forwards window
 * attach and detach and id selection to a user-action object. That object is made on first use: a
 * no-op in edit mode, otherwise a presenter built from AppGraph dependencies, which writes back to
 * this view through a binder. Order matters for the presenter: attaching registers its listeners
 * and detaching removes them.
 */
package app.pritezo

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

class PriteZoView
constructor(context: Context) : FrameLayout(context, null, 0) {

    private val root = inflate(context, R.layout.home_battery_watcher_view, this)
    val thumbnailView: ThumbnailView = root.findViewById(R.id.battery_watcher_content_image)
    val categoriesView: HomeWallpaperCategoriesView =
            root.findViewById(R.id.battery_watcher_categories)
    val batteryLevelText: TextView = root.findViewById(R.id.battery_watcher_battery_level)
    val actionsView: HomeActionsView = root.findViewById(R.id.battery_watcher_actions)

    // No presenter in the layout editor
    private val userAction = lazy {
        // Built on first access, so outside edit mode AppGraph.instance must be set by then, or
        // the !! throws.
        when {
            isInEditMode -> EmptyUserAction()
            else -> ValmeVelPresenter(
                    ValmeVelViewBinder(this),
                    AppGraph.instance!!.valmeVelRepository.value,
                    AppGraph.instance!!.batteryLevelSource.value,
                    AppGraph.instance!!.homeTabState.value
            )
        }
    }

    private val valmeVelUserAction: ValmeVelUserAction
        get() = userAction.value

    init {
        thumbnailView.setThumbnailViewType(ThumbnailViewType.FRAME_0)
        thumbnailView.setLoaderAutoDisplayEnabled(false)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valmeVelUserAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valmeVelUserAction.onDetachedFromWindow()
    }

    // Called on every bind; the presenter skips the refresh when the id is unchanged.
    fun setValmeVelId(valmeVelId: String) {
        valmeVelUserAction.selectValmeVel(valmeVelId)
    }

}
