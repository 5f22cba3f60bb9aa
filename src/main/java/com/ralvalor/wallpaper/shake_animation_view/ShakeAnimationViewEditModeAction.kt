package com.ralvalor.wallpaper.shake_animation_view

import shake.ShakeAnimationUserAction

/**
 * A no-op user action for the layout editor; both lifecycle callbacks do nothing.
 */
class ShakeAnimationViewEditModeAction : ShakeAnimationUserAction {
  override fun onAttachedToWindow() = Unit
  override fun onDetachedFromWindow() = Unit
}
