/*
 * Builds the content binder for a categories widget. In layout-editor preview it returns a no-op;
 * otherwise it returns a presenter wired to app-wide repositories and the fullscreen state.
 */
package homecategories

import app.di.AppGraph
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView

class CategoriesViewFactory(
    private val view: HomeWallpaperCategoriesView
) : () -> ContentBinder {

    override fun invoke(): ContentBinder {
        // Edit mode skips AppGraph, whose instance is read with !! below and would throw if unset.
        if (view.isInEditMode) {
            return EmptyContentBinder()
        }

        // Each call builds a new presenter around a new CategoriesViewImpl.
        return ContentPresenter(
            view = CategoriesViewImpl(view = view),
            valmeVelRepository = AppGraph.instance!!.valmeVelRepository.value,
            homeFullscreenManager = AppGraph.instance!!.homeFullscreenState.value,
            wallpaperRepository = AppGraph.instance!!.wallpaperRepository.value
        )
    }
}
