/*
 * Holds the arguments of one animate call, so the call can be posted to run later.
 */
package shake

import android.animation.TimeInterpolator
import com.ralvalor.wallpaper.shake_animation_view.ShakeAnimationViewPercentAnimator

/**
 * A delayed start of ShakeAnimationViewPercentAnimator.animate, posted when an offset is given.
 */
class PercentAnimatorStarter(
  private val animator: ShakeAnimationViewPercentAnimator,
  private val duration: Long,
  private val from: Float,
  private val to: Float,
  private val interpolator: TimeInterpolator
) : Runnable {
  /**
   * Each run starts a new animation with the same captured values.
   */
  override fun run() {
    ShakeAnimationViewPercentAnimator.animate(
      animator = animator,
      duration = duration,
      from = from,
      to = to,
      interpolator = interpolator
    )
  }
}
