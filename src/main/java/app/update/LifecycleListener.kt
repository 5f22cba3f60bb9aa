/*
 * Window attach and detach hooks that the update presenters implement.
 */
package app.update

interface LifecycleListener {
  fun onAttachedToWindow()
  fun onDetachedFromWindow()
}
