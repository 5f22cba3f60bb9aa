/*
 * Row model carrying one wallpaper id; toString prints its own fixed prefix and the id.
 */
package app.parallax3

data class ParallaxViewModel(val wallpaperId: String) {
  override fun toString(): String = "HomeWallpaperParallaxViewModel(wallpaperId=$wallpaperId)"
}
