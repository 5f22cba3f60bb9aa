/*
 * Holds the wallpaper id that a list row binds to its view.
 */
package app.wallpaper.list

data class WallpaperListViewUnityViewModel(val wallpaperId: String)
