package wallpaper

import app.wallpaper.factory.WallpaperProvider

/**
 * Implementations receive the whole container, including a payload that may be null.
 */
interface WallpaperViewCreator {

    /**
     * Creates a [WallpaperProvider] for the given wallpaper.
     *
     * @param wallpaperContainer the [WallpaperContainer] data to use when creating the instance.
     *
     * @return the created [WallpaperProvider].
     */
    fun createView(wallpaperContainer: WallpaperContainer): WallpaperProvider
}
