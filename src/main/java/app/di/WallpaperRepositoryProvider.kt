package app.di

import data.wallpaper.WallpaperRepositoryImpl

/**
 * Wallpaper metadata and download state, over the catalog and the time unlocks.
 */
object WallpaperRepositoryProvider : () -> WallpaperRepositoryImpl {
    override fun invoke(): WallpaperRepositoryImpl = WallpaperRepositoryImpl(
        AppGraph.current.wallpaperUnlocks.value,
        AppGraph.current.wallpapersFatRepository.value,
    )
}
