package app.di

import app.wallpaper.source.AssetWallpaperSource
import app.wallpapers.fat.WallpapersFatRepositoryImpl

/**
 * Each call creates a new repository over the catalog shipped in the assets; the graph keeps one.
 */
object WallpapersFatRepositoryProvider : () -> WallpapersFatRepositoryImpl {
    override fun invoke(): WallpapersFatRepositoryImpl = WallpapersFatRepositoryImpl(
        AssetWallpaperSource(AppGraph.current.context),
    )
}
