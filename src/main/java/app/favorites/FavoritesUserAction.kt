/*
 * Contract that the favorites count view forwards its button click and window lifecycle events to.
 */
package app.favorites

interface FavoritesUserAction {
  fun openFavorites()
  fun onAttachedToWindow()
  fun onDetachedFromWindow()
}
