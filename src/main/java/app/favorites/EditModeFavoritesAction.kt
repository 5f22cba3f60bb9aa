/*
 * No-op FavoritesUserAction that ignores clicks and window attach and detach events.
 */
package app.favorites

class EditModeFavoritesAction : FavoritesUserAction {

  override fun openFavorites() {}

  override fun onAttachedToWindow() {}

  override fun onDetachedFromWindow() {}
}
