/*
 * Builds a controller for the given view. In edit mode it returns a NoOpHomeActionsController, so
 * no services or graph are touched. Otherwise it creates a new HomeActionsPresenter on each
 * invoke, wrapping the same view in a HomeActionsViewBinder. Two dependencies come from
 * AppGraph.current, whose !! throws if no graph is set; the rest come from Services.
 */
package home.actions

import app.di.AppGraph
import app.di.AppGraph.Services
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView

internal class HomeActionsPresenterFactory(private val view: HomeActionsView) :
    () -> HomeActionsController {
    override fun invoke(): HomeActionsController {
        if (view.isInEditMode) {
            return NoOpHomeActionsController()
        }
        return HomeActionsPresenter(
            view = HomeActionsViewBinder(view),
            adsInterstitialManager = Services.promptController,
            valmeVelRepository = Services.valmeVelRepository,
            eventManager = Services.wallpaperEventTracker,
            favoriteManager = AppGraph.current!!.favoriteStore.value,
            homeClockManager = AppGraph.current!!.homeClockVisibleState.value,
            homeFullscreenManager = Services.homeFullscreenState,
            mainActivityDisplayedContentManager = Services.homeTabState,
            wallpaperRepository = Services.wallpaperRepository,
        )
    }
}
