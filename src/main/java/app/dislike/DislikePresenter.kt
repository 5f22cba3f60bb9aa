/*
 * Contract for the survey view's presenter: attach and detach hooks plus reason strings.
 */
package app.dislike

interface DislikePresenter {
  fun onAttachedToWindow()
  fun onDetachedFromWindow()
  fun getReasons(): List<String>
}
