package topbar

import app.di.AppGraph
import app.nordetia.NoOpNordeTia
import app.nordetia.NordeTiaController
import com.ralvalor.wallpaper.wallpapers_view_top_bar_view.WallpapersTopBarView

/**
 * The Wallpapers top bar fades in with the rows' scroll, as the Gravity one does; a no-op in edit
 * mode.
 */
class UserActionFactory(private val view: WallpapersTopBarView) : () -> UserActionListener {

    override fun invoke(): UserActionListener {
        if (view.isInEditMode) {
            return NoOpNordeTia()
        }
        return NordeTiaController(
            WallpapersTopBarRenderer(view),
            AppGraph.current.wallpapersScrollManager.value,
            AppGraph.current.themeResourcesProvider.value
        )
    }
}
