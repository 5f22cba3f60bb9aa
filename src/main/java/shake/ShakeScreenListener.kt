package shake

/**
 * The view side of the shake hint, driven by ShakeUserAction.
 */
interface ShakeScreenListener {
  fun onVisibilityChanged(visible: Boolean)

  /**
   * Plays the hint animation from its start.
   */
  fun onShow()
}
