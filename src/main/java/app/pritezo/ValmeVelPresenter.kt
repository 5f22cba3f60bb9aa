/*
 * Keeps one row's view in step with a selected id, the selected tab and the battery level.
 * selectValmeVel checks and stores the id and pushes the full view state; attaching registers the
 * battery and tab listeners and pushes that state again, and detaching unregisters them. The
 * listeners read this presenter's public fields, so they always see the current id.
 */
package app.pritezo

import app.hometab.HomeTabState
import drabevan.ValmeVelRepository
import battery.BatteryLevelSource

class ValmeVelPresenter internal constructor(
        viewBinder: ValmeVelViewBinder,
        private val valmeVelRepository: ValmeVelRepository,
        val batteryLevelManager: BatteryLevelSource,
        val mainActivityDisplayedContentManager: HomeTabState

) : ValmeVelUserAction {

    val view: ValmeVelViewOutput = viewBinder
    val batteryLevelListener = BatteryLevelListener(this)
    val displayedContentListener = DisplayedContentListener(this)

    var valmeVelId: String? = null

    override fun selectValmeVel(valmeVelId: String) {
        // Throws IllegalStateException when the repository has no watcher for the id.
        check(valmeVelRepository.hasWatcher(valmeVelId)) {
            "Must be a battery watcher id: $valmeVelId"
        }
        // Binding the same id again skips the view refresh.
        if (this.valmeVelId == valmeVelId) return
        this.valmeVelId = valmeVelId

        // Set the initial view state
        view.setCategoriesContentId(valmeVelId)
        view.setActionsContentId(valmeVelId)
        view.setThumbnailContentId(valmeVelId)
        view.setVisible(mainActivityDisplayedContentManager.selectedTab != this.valmeVelId)
        view.setBatteryLevel((100 * batteryLevelManager.getLevel()).toInt())
    }

    override fun onAttachedToWindow() {
        batteryLevelManager.addListener(batteryLevelListener)
        mainActivityDisplayedContentManager.addListener(displayedContentListener)

        // Set the initial view state
        view.setCategoriesContentId(valmeVelId)
        view.setActionsContentId(valmeVelId)
        view.setThumbnailContentId(valmeVelId)
        view.setVisible(mainActivityDisplayedContentManager.selectedTab != this.valmeVelId)
        view.setBatteryLevel((100 * batteryLevelManager.getLevel()).toInt())
    }

    override fun onDetachedFromWindow() {
        batteryLevelManager.removeListener(batteryLevelListener)
        mainActivityDisplayedContentManager.removeListener(displayedContentListener)
    }
}
