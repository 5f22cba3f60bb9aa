/*
 * Presenter that does nothing and returns no reasons; the factory uses it in edit mode.
 */
package app.dislike

class EmptyDislikePresenter : DislikePresenter {

  override fun onAttachedToWindow() {
    // no-op
  }

  override fun onDetachedFromWindow() {
    // no-op
  }

  override fun getReasons(): List<String> {
    return emptyList()
  }
}
