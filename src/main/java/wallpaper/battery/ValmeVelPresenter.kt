/*
 * Keeps a header's child views in step with its id, the selected home tab and the battery level.
 * Listeners are added on attach and removed on detach. Each attach redraws every view from the
 * current state, with a null id if none has been set yet.
 */
package wallpaper.battery

import app.hometab.HomeTabState
import battery.BatteryLevelSource

internal class ValmeVelPresenter(
  val view: ValmeVelViewContract,
  val batteryLevelManager: BatteryLevelSource,
  val mainActivityDisplayedContentManager: HomeTabState
) : ValmeVelUserAction {

  private val batteryLevelObserver = BatteryLevelChangeObserver(this)
  private val displayedContentObserver = DisplayedContentChangeObserver(this)

  internal var valmeVelId: String? = null

  override fun setValmeVelId(valmeVelId: String) {
    // Ignores a repeated bind of the same id; a new id redraws all views at once.
    if (this.valmeVelId == valmeVelId) {
      return
    }

    this.valmeVelId = valmeVelId

    val v = view
    v.setCategoriesContentId(valmeVelId)
    v.setActionsContentId(valmeVelId)
    v.setThumbnailContentId(valmeVelId)
    v.setThumbnailVisible(mainActivityDisplayedContentManager.selectedTab != valmeVelId)
    // For example, a level of 0.876 gives 87.6, which toInt truncates to 87.
    v.setBatteryLevelText((batteryLevelManager.getLevel() * 100).toInt())
  }

  override fun onAttachedToWindow() {
    batteryLevelManager.addListener(batteryLevelObserver)
    mainActivityDisplayedContentManager.addListener(displayedContentObserver)

    val valmeVelId = valmeVelId
    val v = view

    v.setCategoriesContentId(valmeVelId)
    v.setActionsContentId(valmeVelId)
    v.setThumbnailContentId(valmeVelId)
    v.setThumbnailVisible(mainActivityDisplayedContentManager.selectedTab != valmeVelId)
    v.setBatteryLevelText((batteryLevelManager.getLevel() * 100).toInt())
  }

  override fun onDetachedFromWindow() {
    batteryLevelManager.removeListener(batteryLevelObserver)
    mainActivityDisplayedContentManager.removeListener(displayedContentObserver)
  }
}
