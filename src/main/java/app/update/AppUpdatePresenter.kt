/*
 * Shows the update download indicator while attached. On attach it registers for update-state and
 * page changes, sets visibility and indeterminate mode from the manager's current state, and
 * places the indicator for the current page. Detach unregisters both listeners, so the listeners
 * stay registered only between the two calls.
 */
package app.update

import app.navigation.PageNavigator
import appupdate.AppUpdateManager
import drawermenu.MenuEntry

class AppUpdatePresenter(
  adapter: AppUpdateDownloadViewAdapter,
  appUpdateManager: AppUpdateManager,
  mainActivityPageCurrentManager: PageNavigator
) : LifecycleListener {

  private val updateListener = AppUpdateStateListener(this)
  private val pageListener = PageChangeListener(this)
  val appUpdateManager: AppUpdateManager = appUpdateManager
  private val pageManager: PageNavigator = mainActivityPageCurrentManager
  val view: AppUpdateDownloadContract = adapter

  override fun onDetachedFromWindow() {
    appUpdateManager.removeListener(updateListener)
    pageManager.removeListener(pageListener)
  }

  override fun onAttachedToWindow() {
    appUpdateManager.addListener(updateListener)
    pageManager.addListener(pageListener)

    val state = appUpdateManager.getState()
    // Only states 1 and 4 show the view; state 1 turns indeterminate mode off, state 4 turns it
    // on, and any other state leaves the mode as it was.
    val isVisible = state == 1 || state == 4

    view.apply {
      setVisible(isVisible)

      if (appUpdateManager.getState() == 1) {
        stopIndeterminate()
      } else if (appUpdateManager.getState() == 4) {
        startIndeterminate()
      }
    }

    updatePosition()
  }

  /**
   * Also called by the page listener on each page change.
   */
  fun updatePosition() {
    view.setPosition(
      when (pageManager.getPage()) {
        // Home puts the indicator on the top card, and each other listed menu entry uses the
        // bottom card.
        MenuEntry.HOME -> DownloadViewPosition.TOP
        MenuEntry.GRAVITY, MenuEntry.WALLPAPERS, MenuEntry.BATTERY_WATCHER, MenuEntry.RINGTONES, MenuEntry.PROFILE -> DownloadViewPosition.BOTTOM
      }
    )
  }
}
