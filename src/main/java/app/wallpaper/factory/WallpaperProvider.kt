package app.wallpaper.factory

import wallpaper.WallpaperContainer
import wallpaper.WallpaperView

/**
 * A wallpaper container with the logic that renders it, as WallpaperViewCreator.createView
 * answers.
 */
class WallpaperProvider {
    val container: Any
    var logic: Any?

    constructor(wallpaperContainer: WallpaperContainer, wallpaperLogic: WallpaperView) {
        container = wallpaperContainer
        logic = wallpaperLogic
    }
}
