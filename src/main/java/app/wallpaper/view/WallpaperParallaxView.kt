/*
 * Inflates a wallpaper list row holding parallax, thumbnail, category and action child views. It
 * forwards its id and attach events to a lazily built action object. Outside the layout editor,
 * that object routes through ParallaxFieldUpdater, which writes to the public child view fields.
 */
package app.wallpaper.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.parallax_view.ParallaxView
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import com.ralvalor.wallpaper.R

internal class WallpaperParallaxView @JvmOverloads constructor(context: Context)
    : FrameLayout(context, null, 0) {

    private val root: View = inflate(context, R.layout.view_wallpaper_list_item, this)
    val parallaxView = root.findViewById<ParallaxView>(R.id.parallax_wallpaper)
    val thumbnailView = root.findViewById<ThumbnailView>(R.id.thumbnail_wallpaper)
    val categoriesView = root.findViewById<HomeWallpaperCategoriesView>(R.id.categories_wallpaper)
    val actionsView = root.findViewById<HomeActionsView>(R.id.actions_wallpaper)

    /**
     * Built on first use; in edit mode it is the empty action, so no child gets an id.
     */
    private val userAction by lazy<WallpaperParallaxActions> {
        if (isInEditMode) EmptyWallpaperAction()
        else WallpaperParallaxActionsImpl(ParallaxFieldUpdater(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach pushes the last id to every child again.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setWallpaperId(wallpaperId: String) {
        userAction.bindWallpaper(wallpaperId)
    }
}
