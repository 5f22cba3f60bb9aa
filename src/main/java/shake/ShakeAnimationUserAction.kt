package shake

/**
 * What ShakeAnimationView forwards of its window lifecycle.
 */
interface ShakeAnimationUserAction {
  fun onAttachedToWindow()
  fun onDetachedFromWindow()
}
