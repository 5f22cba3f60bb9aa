/*
 * Builds the clock's lifecycle object. In edit mode it is an empty one; otherwise it is a
 * presenter wired to the view and to shared objects from the app graph.
 */
package ui.homeclock

import app.di.AppGraph
import com.ralvalor.wallpaper.home_clock_view.HomeClockView

class HomeClockFactory(
    private val view: HomeClockView
) : () -> Any {
    override fun invoke(): Any {
        return if (view.isInEditMode) {
            EmptyHomeClockLifecycle()
        } else {
            // Outside edit mode the app graph must already exist, or the non-null assertions
            // throw.
            HomeClockPresenter(
                HomeClockViewUi(view),
                AppGraph.instance!!.valmeVelRepository.value,
                AppGraph.instance!!.homeClockVisibleState.value,
                AppGraph.instance!!.homeTabState.value
            )
        }
    }
}
