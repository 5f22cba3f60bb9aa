/*
 * Receives a wallpaper id; null is passed when no id has been set yet.
 */
package app.parallax3

interface WallpaperIdReceiver {
  fun setWallpaperId(wallpaperId: String?)
}
