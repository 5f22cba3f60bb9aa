/*
 * Builds the banner lifecycle for a view: in the layout editor it returns a no-op, otherwise one
 * tied to the app-wide full-version manager.
 */
package app.ads.banner

import app.di.AppGraph
import com.ralvalor.wallpaper.ads_banner_mock_view.AdsBannerMockView

/**
 * Factory function to provide the implemented BannerLifecycle implementation.
 */
class BannerLifecycleFactory(private val view: AdsBannerMockView) : () -> BannerLifecycle {

    override operator fun invoke(): BannerLifecycle {
        return if (view.isInEditMode) {
            NoOpBannerLifecycle()
        } else {
            // Needs AppGraph.instance to be set before this runs, since the !! throws otherwise.
            AdsBannerLifecycle(visibilityController = AdsBannerVisibilityController(view),
                    fullVersionManager = AppGraph.instance!!.fullVersionManager.value)
        }
    }
}
