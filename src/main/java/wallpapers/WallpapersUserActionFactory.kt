/*
 * Builds the user-action object that WallpapersView drives. In edit mode it returns a no-op;
 * otherwise it returns a WallpapersPresenter wired from AppGraph. Each invoke creates a fresh
 * presenter and binder.
 */
package wallpapers

import app.di.AppGraph
import com.ralvalor.wallpaper.wallpapers_view.WallpapersView

class WallpapersUserActionFactory(private val view: WallpapersView) : () -> WallpapersUserAction {

    override fun invoke(): WallpapersUserAction {
        // Edit mode never touches AppGraph; otherwise AppGraph.current must be set.
        if (view.isInEditMode) {
            return NoOpWallpapersUserAction()
        }
        // The scroll manager and fat repository are read from AppGraph.current's value holders at
        // the moment of this call. The other three dependencies come from AppGraph.Services.
        return WallpapersPresenter(
            view = WallpapersViewBinder(view),
            wallpapersScrollManager = AppGraph.current.wallpapersScrollManager.value,
            mainActivityPageCurrentManager = AppGraph.Services.pageNavigator,
            wallpaperListViewManager = AppGraph.Services.wallpaperStack,
            wallpaperRepository = AppGraph.Services.wallpaperRepository,
            wallpapersFatRepository = AppGraph.current.wallpapersFatRepository.value
        )
    }
}
