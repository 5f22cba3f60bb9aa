package wallpaper

/**
 * A store of wallpapers.
 */
interface WallpaperStore {

    /**
     * The wallpaper last set; null before any.
     */
    fun getSelected(): WallpaperContainer?

    /**
     * Starts setting [selectedWallpaper].
     */
    fun setSelected(selectedWallpaper: WallpaperContainer)
}
