/*
 * Applies parallax metadata to the wrapped view, switching its visibility and its rotation-sensor
 * registration on or off.
 */
package parallax

import android.view.View
import com.ralvalor.android.sdk.parallax_view.ParallaxView.ParallaxMetadata
import com.ralvalor.wallpaper.parallax_view.ParallaxView

class ParallaxViewBinder(
        private val view: ParallaxView
) : ParallaxMetadataTarget {

    override fun setMetadata(metadata: ParallaxMetadata?) {

        val parallaxView = view.parallaxView
        // Every call first stops rendering and drops the old layers, so stale layers never survive
        // a metadata change.
        parallaxView.apply {
            renderEnabled = false
            layers.clear()
        }

        val rotationListener = view.rotationListener

        // Null unregisters the rotation listener and hides the view with GONE, so the view takes
        // no layout space.
        if (metadata == null) {
            ParallaxView.rotationSensorManagerOf(view).onParallaxViewDetached(rotationListener)
            parallaxView.visibility = View.GONE
            return
        }

        parallaxView.visibility = View.VISIBLE
        ParallaxView.rotationSensorManagerOf(view).onParallaxViewAttached(rotationListener)
        parallaxView.setParallaxMetadata(metadata)
    }
}
