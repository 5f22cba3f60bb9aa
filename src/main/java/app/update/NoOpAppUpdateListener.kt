/*
 * Lifecycle listener that ignores attach and detach, used in edit mode.
 */
package app.update

class NoOpAppUpdateListener : LifecycleListener {

  override fun onAttachedToWindow() {
    // no-op
  }

  override fun onDetachedFromWindow() {
    // no-op
  }
}
