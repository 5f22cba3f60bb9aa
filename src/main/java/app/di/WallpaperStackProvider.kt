package app.di

import wallpaper.list.WallpaperStackImpl

/**
 * The stack of open wallpaper lists, over the graph's shared repositories and preview managers.
 */
object WallpaperStackProvider : () -> WallpaperStackImpl {
    override fun invoke(): WallpaperStackImpl = WallpaperStackImpl(
        AppGraph.current.valmeVelRepository.value,
        AppGraph.current.unityWallpaperManager.value,
        AppGraph.current.videoViewManager.value,
        AppGraph.current.wallpaperRepository.value,
    )
}
