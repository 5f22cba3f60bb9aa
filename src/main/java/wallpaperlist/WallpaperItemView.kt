/*
 * Full-size wallpaper row holding categories, actions and thumbnail child views. It sends its
 * wallpaper id and its window attach and detach events to a lazily created actions object. That
 * object is a WallpaperPresenter over a WallpaperViewBinder and the app graph's home tab state, or
 * a no-op in edit mode. The presenter then drives the child views through the binder.
 */
package wallpaperlist

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import app.di.AppGraph
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.R

class WallpaperItemView(context: Context) : FrameLayout(context, null, 0) {

    val contentView: View = View.inflate(context, R.layout.wallpaper_item_view, this)
    val categoriesView: HomeWallpaperCategoriesView = contentView.findViewById(R.id.wallpaper_item_categories)
    val actionsView: HomeActionsView = contentView.findViewById(R.id.wallpaper_item_actions)
    val thumbnailView: ThumbnailView = contentView.findViewById(R.id.wallpaper_item_thumbnail_view)

    val userActionLazy: Lazy<WallpaperActions> = lazy {
        if (isInEditMode) NoOpWallpaperActions()
        else WallpaperPresenter(WallpaperViewBinder(this), AppGraph.instance!!.homeTabState.value)
    }

    private val userAction get(): WallpaperActions = userActionLazy.value

    init {
        // Configured once at construction; binding later changes only the content id.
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
     * Called on each bind; the presenter ignores an id equal to its current one.
     */
    fun setWallpaperId(wallpaperId: String) {
        userAction.selectWallpaper(wallpaperId)
    }
}
