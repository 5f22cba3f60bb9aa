/*
 * List item that the parallax adapter delegate renders by wallpaper id.
 */
package app.wallpaper.view

data class WallpaperListViewParallaxViewModel(val wallpaperId: String)
