/*
 * Plays a shake hint in which a device icon swings right and then left, each swing with an
 * expanding pulse and an arrow, and then fades out. On first attach the user action is built from
 * the app graph's homeScrollManager and homeStartFlag and a location code read from XML. It is
 * given a ShakeScreenListener, through which it can toggle visibility and start the sequence with
 * onShow. Each stage is a ShakeAnimationViewPercentAnimator whose onFinished starts the next one,
 * so the stages are chained rather than scheduled together.
 */
package com.ralvalor.wallpaper.shake_animation_view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.Keep
import app.di.AppGraph
import com.ralvalor.wallpaper.R
import shake.ShakeAnimationUserAction
import shake.ShakeScreenListener
import shake.ShakeUserAction

@Keep
class ShakeAnimationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Inflated with the app context (the passed context in edit mode) wrapped in AppTheme, and
   * throws if AppGraph.current is null outside edit mode.
   */
  private val view = View.inflate(
    ContextThemeWrapper(if (isInEditMode) context else AppGraph.current!!.context, R.style.AppTheme),
    R.layout.merge_shake_animation_view,
    this
  )
  /**
   * Fields initialize top to bottom, so pulse must be bound before the animators. Device and the
   * arrows, which are bound later, are only read inside animator callbacks that run after
   * construction.
   */
  val pulse = bind<View>(R.id.shake_animation_view_pulse)
  private val pulseRightAnimator = createPulseRightAnimator()
  val pulseLeftAnimator = createPulseLeftAnimator()
  val deviceLeftAnimator = createDeviceLeftAnimator()
  private val deviceStartAnimator = createDeviceStartAnimator()
  private val deviceStopAnimator = createDeviceStopAnimator()
  private val device = bind<View>(R.id.shake_animation_view_device)
  val arrowLeft = bind<View>(R.id.shake_animation_view_arrow_left)
  val arrowRight = bind<View>(R.id.shake_animation_view_arrow_right)
  private val attributes = run {
    val typedArray = context.obtainStyledAttributes(
      attrs, R.styleable.ShakeAnimationView, defStyleAttr, 0
    )
    // Reads index 0 of the styleable with a default of 0, so an unset attribute yields code 1. The
    // TypedArray is recycled even if the read throws. Any XML value other than 0 or 1 makes
    // construction throw.
    val location = try {
      typedArray.getInt(0, 0)
    } finally {
      typedArray.recycle()
    }
    // Maps the XML location attribute to the location code of the user action
    val value = when (location) {
      0 -> 1
      1 -> 2
      else -> error("Not supported: $location")
    }
    ShakeAnimationViewAttributes(
      locationToCheckShakeLaunchFlag = value
    )
  }
  /**
   * Built on first attach: in edit mode it is a no-op, otherwise AppGraph.current must be set.
   */
  private val userAction: ShakeAnimationUserAction by lazy { createUserAction() }

  private fun createDeviceStartAnimator(): ShakeAnimationViewPercentAnimator {
    return ShakeAnimationViewPercentAnimator(object :
      ShakeAnimationViewPercentAnimator.ProgressListener {
      override fun onProgress(progress: Float) {
        // At progress 0.5 the device sits at rotation 17.5, alpha 0.5 and scale 0.85. The
        // overshoot interpolator can carry progress past 1, so the device briefly turns beyond 50
        // degrees.
        device.rotation = lerp(-15F, 50F, progress)
        device.alpha = progress
        device.setScaleXY(lerp(0.7F, 1F, progress))
      }

      override fun onFinished() {
        arrowLeft.visibility = View.GONE
        arrowRight.visibility = View.GONE
        // The right pulse starts 20 ms after the device and runs just as long, so it ends and
        // hides itself shortly after this point. The 600 ms wait lets that happen before the pulse
        // is reset here; the two left animators have no offset and start together.
        pulse.postDelayed({
          // The swing back: a second pulse with the left arrow while the device turns left.
          pulse.setScaleXY(0F)
          pulse.visibility = View.VISIBLE
          pulse.alpha = 1F
          arrowLeft.visibility = View.VISIBLE
          ShakeAnimationViewPercentAnimator.animate(animator = pulseLeftAnimator, duration = 600, interpolator = LinearInterpolator())
          ShakeAnimationViewPercentAnimator.animate(animator = deviceLeftAnimator, duration = 600, interpolator = OvershootInterpolator(4F))
        }, 600)
      }
    })
  }

  private fun createDeviceStopAnimator(): ShakeAnimationViewPercentAnimator {
    return ShakeAnimationViewPercentAnimator(object :
      ShakeAnimationViewPercentAnimator.ProgressListener {
      override fun onProgress(progress: Float) {
        // Fades and shrinks the device from full size to nothing, and the AccelerateInterpolator
        // makes the shrink speed up towards the end.
        device.alpha = 1F - progress
        device.setScaleXY(1F - progress)
      }

      override fun onFinished() = Unit
    })
  }

  private fun createDeviceLeftAnimator(): ShakeAnimationViewPercentAnimator {
    return ShakeAnimationViewPercentAnimator(object :
      ShakeAnimationViewPercentAnimator.ProgressListener {
      override fun onProgress(progress: Float) {
        // Swings from the 50 degrees where the start stage ends to -55, and the overshoot can
        // carry it past -55 before it settles.
        device.rotation = lerp(50F, -55F, progress)
      }

      override fun onFinished() {
        arrowLeft.visibility = View.GONE
        // The device holds its last angle for 800 ms, then vanishes over 300 ms, which ends the
        // sequence.
        ShakeAnimationViewPercentAnimator.animate(
          animator = deviceStopAnimator,
          duration = 300,
          offset = 800,
          interpolator = AccelerateInterpolator()
        )
      }
    })
  }

  private fun createPulseRightAnimator(): ShakeAnimationViewPercentAnimator {
    return ShakeAnimationViewPercentAnimator(object :
      ShakeAnimationViewPercentAnimator.ProgressListener {
      override fun onProgress(progress: Float) {
        pulse.setScaleXY(lerp(0.2F, 1.5F, progress))
        // Alpha stays at 1 for the first half and then falls linearly to 0. Progress 0.75 gives 1
        // - 0.25 * 2 = 0.5, while the scale grows from 0.2 to 1.5.
        val alpha = if (progress < 0.5F) 1F else 1F - (progress - 0.5F) * 2F
        pulse.alpha = alpha
      }

      override fun onFinished() {
        pulse.visibility = View.GONE
      }
    })
  }

  private fun createPulseLeftAnimator(): ShakeAnimationViewPercentAnimator {
    return ShakeAnimationViewPercentAnimator(object :
      ShakeAnimationViewPercentAnimator.ProgressListener {
      override fun onProgress(progress: Float) {
        // Uses the same curve as the right pulse; only the stage that starts it differs.
        pulse.setScaleXY(lerp(0.2F, 1.5F, progress))
        val alpha = if (progress < 0.5F) 1F else 1F - (progress - 0.5F) * 2F
        pulse.alpha = alpha
      }

      override fun onFinished() {
        pulse.visibility = View.GONE
      }
    })
  }

  private fun createScreen(): ShakeScreenListener {
    return object : ShakeScreenListener {
      override fun onVisibilityChanged(visible: Boolean) {
        // GONE hides the whole view and also removes it from layout.
        visibility = if (visible) View.VISIBLE else View.GONE
      }

      override fun onShow() {
        // Puts the pulse back to zero scale and full alpha, so every show starts from the same
        // state, and only the right arrow is visible.
        pulse.setScaleXY(0F)
        pulse.visibility = View.VISIBLE
        pulse.alpha = 1F
        device.visibility = View.VISIBLE
        arrowLeft.visibility = View.GONE
        arrowRight.visibility = View.VISIBLE
        // The pulse starts after 120 ms and the device after 100 ms, each over 600 ms. The
        // device's onFinished then starts the left swing.
        ShakeAnimationViewPercentAnimator.animate(
          animator = pulseRightAnimator,
          duration = 600,
          offset = 120,
          interpolator = LinearInterpolator()
        )
        ShakeAnimationViewPercentAnimator.animate(
          animator = deviceStartAnimator,
          duration = 600,
          offset = 100,
          interpolator = OvershootInterpolator(4F)
        )
      }
    }
  }

  private fun createUserAction(): ShakeAnimationUserAction {
    // In the layout editor a no-op action is used, so no home scroll manager or home start flag
    // is read.
    if (isInEditMode) return ShakeAnimationViewEditModeAction()
    val screen = createScreen()
    // Both app graph reads throw if AppGraph.current is null.
    val eventBus = AppGraph.current!!.homeScrollManager
    val locationToCheckShakeLaunchFlag = attributes.locationToCheckShakeLaunchFlag
    val homeStartFlag = AppGraph.current!!.homeStartFlag
    return ShakeUserAction(
      screen = screen,
      eventBus = eventBus,
      locationToCheckShakeLaunchFlag = locationToCheckShakeLaunchFlag,
      homeStartFlag = homeStartFlag
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }

  /**
   * Holds the resolved location code that is passed to ShakeUserAction.
   */
  class ShakeAnimationViewAttributes(
    val locationToCheckShakeLaunchFlag: Int
  ) {

    init {
      android.support.v4.media.a_2.i(locationToCheckShakeLaunchFlag, "shakeAnimationViewLocation")
    }
  }

  /**
   * Linear interpolation: f 0 gives a, f 1 gives b and f 0.5 gives the midpoint. Values of f
   * outside 0 to 1 extrapolate, for example under an overshoot.
   */
  private fun lerp(a: Float, b: Float, f: Float): Float {
    return a * (1F - f) + b * f
  }

  /**
   * A member extension, usable only inside this class, that sets both scales to one value.
   */
  fun View.setScaleXY(value: Float) {
    scaleX = value
    scaleY = value
  }

  /**
   * Searches the inflated view, and T is inferred from the field the result is assigned to.
   */
  private fun <T : View> bind(@IdRes resId: Int): T {
    return view.findViewById(resId)
  }
}
