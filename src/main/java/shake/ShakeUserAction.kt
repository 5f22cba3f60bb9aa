package shake

import app.homestart.HomeStartFlag
import app.observable2.ObservableInt

/**
 * Shows the shake hint once in the app's lifetime: the first time the home pager (eventBus holds
 * its page) rests on the page given by the view's location. Hidden otherwise.
 */
class ShakeUserAction(
  private val screen: ShakeScreenListener,
  private val eventBus: Lazy<ObservableInt>,
  private val locationToCheckShakeLaunchFlag: Int,
  private val homeStartFlag: Lazy<HomeStartFlag>
) : ShakeAnimationUserAction {
  private val pageListener = object : ObservableInt.Listener {
    override fun onChanged() = update()
  }

  override fun onAttachedToWindow() {
    eventBus.value.addListener(pageListener)
    update()
  }

  override fun onDetachedFromWindow() {
    eventBus.value.removeListener(pageListener)
  }

  private fun update() {
    val flag = homeStartFlag.value
    if (flag.hasStartedOnHome() || eventBus.value.value != locationToCheckShakeLaunchFlag) {
      screen.onVisibilityChanged(false)
      return
    }
    flag.markStartedOnHome()
    screen.onVisibilityChanged(true)
    screen.onShow()
  }
}
