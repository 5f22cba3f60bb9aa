/*
 * Chooses which FullscreenController a toggle view gets. In edit mode it returns a no-op.
 * Otherwise it returns an implementation whose collaborators come from the AppGraph singleton.
 */
package app.fullscreen

import app.di.AppGraph
import com.ralvalor.wallpaper.home_fullscreen_toggle_view.HomeFullscreenToggleView

/**
 * Helper to provide correct FullscreenController.
 */
class FullscreenControllerProvider(
    private val view: HomeFullscreenToggleView
) : Function0<FullscreenController> {

    override fun invoke(): FullscreenController {
        val view = view
        // In edit mode the controller never touches AppGraph, so the view can render without the
        // app graph.
        return if (view.isInEditMode) {
            NoOpFullscreenController()
        } else {
            // The binder wraps the same view, so the controller's visibility calls reach its
            // primary and secondary buttons.
            val toggleBinder = FullscreenToggleBinder(view)
            
            // Each AppGraph.instance!! throws a NullPointerException if the graph has not been
            // set.
            val adsInterstitialManager = AppGraph.instance!!.promptController.value
            val eventManager = AppGraph.instance!!.wallpaperEventTracker.value
            val displayedContentManager = AppGraph.instance!!.homeTabState.value
            val homeFullscreenManager = AppGraph.instance!!.homeFullscreenState.value
            
            FullscreenControllerImpl(
                toggleBinder,
                adsInterstitialManager,
                eventManager,
                displayedContentManager,
                homeFullscreenManager
            )
        }
    }
}
