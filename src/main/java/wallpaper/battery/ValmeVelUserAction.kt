/*
 * Calls the header view makes: id binds, window attach and window detach.
 */
package wallpaper.battery

internal interface ValmeVelUserAction {
  fun setValmeVelId(valmeVelId: String)

  fun onAttachedToWindow()

  fun onDetachedFromWindow()
}
