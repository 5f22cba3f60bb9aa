/*
 * Passes each wallpaper id, null included, straight to the view's ParallaxView.
 */
package app.parallax3

class ParallaxViewSink(
  val view: ParallaxWallpaperView
) : WallpaperIdReceiver {

  override fun setWallpaperId(wallpaperId: String?) {
    view.parallaxView.setWallpaperId(wallpaperId)
  }
}
