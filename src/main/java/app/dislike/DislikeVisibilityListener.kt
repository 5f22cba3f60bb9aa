/*
 * Receives the boolean the dispatcher forwards from the manager's empty-state change.
 */
package app.dislike

interface DislikeVisibilityListener {
  fun onVisibilityChanged(visible: Boolean)
}
