/*
 * Contract for choosing a wallpaper and reading the current choice and when it was made.
 */
package app.wallpaper.selection

interface WallpaperSelection {
    fun selectWallpaper(wallpaperId: String)
    fun getWallpaperId(): String?
    fun getSelectionTime(): Long
}
