package app.di

import app.di3.ServiceContainer
import app.wallpapers.fat.WallpapersFatRepositoryImpl

/**
 * Each call creates a new repository, but the wallpaper bitmap loader, executor and color picker
 * are shared lazy instances.
 */
object WallpapersFatRepositoryProvider : () -> WallpapersFatRepositoryImpl {
    override fun invoke(): WallpapersFatRepositoryImpl = WallpapersFatRepositoryImpl(
        AppGraph.current.bitmapLoader.value.wallpapers,
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.colorPicker.value,
    )
}
