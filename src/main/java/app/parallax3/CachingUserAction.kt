/*
 * Forwards wallpaper ids to a receiver, skipping a repeat of the last id, and resends the last id
 * whenever the view is attached again.
 */
package app.parallax3

class CachingUserAction(
  val view: WallpaperIdReceiver
) : ParallaxUserAction {

  private var lastWallpaperId: String? = null

  override fun setWallpaperId(wallpaperId: String) {
    if (lastWallpaperId == wallpaperId) return

    lastWallpaperId = wallpaperId
    view.setWallpaperId(wallpaperId)
  }

  /**
   * Sends null if no id has been set yet.
   */
  override fun onAttachedToWindow() {
    // Reinitialize the view with the last wallpaperId reported
    view.setWallpaperId(lastWallpaperId)
  }

  override fun onDetachedFromWindow() {}
}
