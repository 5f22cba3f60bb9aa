/*
 * Contract that a ParallaxWallpaperView forwards wallpaper ids and window lifecycle events to.
 */
package app.parallax3

interface ParallaxUserAction {
  fun setWallpaperId(wallpaperId: String)
  fun onAttachedToWindow()
  fun onDetachedFromWindow()
}
