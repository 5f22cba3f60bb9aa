/*
 * Receives the current wallpaper id once for each child field it displays.
 */
package app.wallpaper.view

internal interface WallpaperFieldSink {
    fun bindThumbnail(leafId: String?)
    fun bindCategories(leafId: String?)
    fun bindParallax(leafId: String?)
    fun bindActions(leafId: String?)
}
