package app.di

import app.wallpaper.selection.WallpaperSelectionManager
import wallpaper.WallpaperManager

/**
 * Sets the chosen wallpaper through the live-wallpaper SDK's launcher.
 */
object WallpaperSelectionProvider : () -> WallpaperSelectionManager {
    override fun invoke(): WallpaperSelectionManager = WallpaperSelectionManager(
        AppGraph.Services.toastPresenter,
        AppGraph.Services.wallpaperRepository,
        WallpaperManager.instance!!.viewModel,
    )
}
