/*
 * No-op ParallaxUserAction that ignores wallpaper ids and window attach and detach events.
 */
package app.parallax3

class EditModeUserAction : ParallaxUserAction {

  override fun setWallpaperId(wallpaperId: String) {}

  override fun onAttachedToWindow() {}

  override fun onDetachedFromWindow() {}
}
