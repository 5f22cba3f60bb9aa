/*
 * No-op actions that HomeHeaderView uses in layout edit mode.
 */
package wallpaper.battery

internal class EmptyValmeVelAction : ValmeVelUserAction {
  override fun setValmeVelId(valmeVelId: String) {
  }

  override fun onAttachedToWindow() {
  }

  override fun onDetachedFromWindow() {
  }
}
