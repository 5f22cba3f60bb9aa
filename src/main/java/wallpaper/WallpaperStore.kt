package wallpaper

/**
 * A store of wallpapers.
 */
interface WallpaperStore {

    /**
     * The currently chosen wallpaper; it can be replaced but is never null.
     */
    var selected: WallpaperContainer
}
