package app.wallpapers

/**
 * Source of wallpaper names as a list of strings.
 */
interface WallpaperNameProvider {

    fun getWallpaperNames(): List<String>
}
