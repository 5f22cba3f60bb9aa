/*
 * Read-only source of wallpaper names, as a list of strings.
 */
package app.wallpapers

interface WallpaperNameProvider {

    val wallpaperNames: List<String>
}
