/*
 * Forwards the dislike manager's empty-state changes to every visibility listener in the
 * presenter's callback list.
 */
package app.dislike

import dislike2.DislikeManager

internal class CallbackDispatcher(owner: DislikePresenterImpl) : DislikeManager.DislikeEmptyListener {

  private val owner: DislikePresenterImpl = owner

  override fun onEmptyStateChanged(isEmpty: Boolean) {
    for (listener in owner.callbacks) {
      listener.onVisibilityChanged(isEmpty)
    }
  }
}
