/*
 * Supplies the callbacks for a SolbeTo view. In the layout editor it returns a no-op object;
 * otherwise it returns a presenter wired to a SolbeToController and to shared objects from the app
 * graph.
 */
package app.solbeto

import com.ralvalor.wallpaper.gravity_view.SolbeTo
import app.di.AppGraph

class GravityPresenterProvider(private val solbeTo: SolbeTo) : () -> SolbeToCallbacks {

    override fun invoke(): SolbeToCallbacks {
        // Check if the current Gravity view is placed in a layout render by Android Studio.
        if (solbeTo.isInEditMode) {
            return NoOpGravityListener()
        }

        // AppGraph.instance must be set by the time this runs, or the !! throws
        // NullPointerException.
        return GravityPresenter(view = SolbeToController(solbeTo),
                                solbeToScrollManager = AppGraph.instance!!.solbeToScrollManager.value,
                                mainActivityPageCurrentManager = AppGraph.instance!!.pageNavigator.value,
                                wallpaperListViewManager = AppGraph.instance!!.wallpaperStack.value,
                                wallpaperRepository = AppGraph.instance!!.wallpaperRepository.value)
    }
}
