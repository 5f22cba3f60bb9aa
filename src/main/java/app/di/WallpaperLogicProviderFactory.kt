/*
 * Creates a WallpaperLogicProvider per call from the app context and the shared wallpaper
 * repository.
 */
package app.di

import app.wallpaper.selection.WallpaperLogicProvider

object WallpaperLogicProviderFactory : () -> WallpaperLogicProvider {
    override fun invoke(): WallpaperLogicProvider = WallpaperLogicProvider(
        AppGraph.current.context,
        AppGraph.current.wallpaperRepository.value,
    )
}
