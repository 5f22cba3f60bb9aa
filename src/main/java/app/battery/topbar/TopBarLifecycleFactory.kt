/*
 * Builds the top bar lifecycle for a view: in the layout editor it returns a no-op, otherwise a
 * presenter tied to the app-wide scroll and theme sources.
 */
package app.battery.topbar

import app.di.AppGraph
import com.ralvalor.wallpaper.battery_watcher_view_top_bar_view.ValmeVelViewTopBarView

/**
 * Factory function to provide the implemented TopBarLifecycle implementation.
 */
class TopBarLifecycleFactory(private val view: ValmeVelViewTopBarView) : () -> TopBarLifecycle {

    override operator fun invoke(): TopBarLifecycle {
        return if (view.isInEditMode) {
            NoOpTopBarLifecycle()
        } else {
            // Needs AppGraph.instance to be set before this runs, since the !! throws otherwise.
            BatteryTopBarPresenter(
                    styleTarget = BatteryTopBarViewUpdater(view),
                    scrollManager = AppGraph.instance!!.valmeVelScrollManager.value,
                    themeManager = AppGraph.instance!!.themeResourcesProvider.value)
        }
    }
}
