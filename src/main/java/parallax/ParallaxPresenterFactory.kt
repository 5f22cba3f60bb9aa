/*
 * Builds the state listener for a parallax view, wiring a presenter and a binder to dependencies
 * from the app graph.
 */
package parallax

import app.di.AppGraph
import com.ralvalor.wallpaper.parallax_view.ParallaxView

class ParallaxPresenterFactory(
        private val parallaxView: ParallaxView
) : () -> ParallaxStateListener {

    override fun invoke(): ParallaxStateListener = when {
        // Layout-editor previews get a listener that does nothing, so the app graph is never
        // touched.
        parallaxView.isInEditMode -> EmptyParallaxListener()

        else -> {
            val target = ParallaxViewBinder(parallaxView)
            ParallaxPresenter(
                target,
                AppGraph.current.parallaxDownloader.value,
                AppGraph.Services.wallpaperRepository
            )
        }
    }
}
