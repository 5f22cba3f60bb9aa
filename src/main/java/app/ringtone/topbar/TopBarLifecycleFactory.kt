/*
 * Builds the attach listener for a top bar view: a no-op listener when the view is in edit mode,
 * otherwise a RingtoneTopBarLifecycle wired to the app graph.
 */
package app.ringtone.topbar

import app.di.AppGraph
import com.ralvalor.wallpaper.ringtone_view_top_bar_view.RingtoneTopBarView

internal class TopBarLifecycleFactory(
    private val view: RingtoneTopBarView,
) : () -> WindowAttachListener {
    override fun invoke(): WindowAttachListener {
        // The non-edit branch uses AppGraph.instance!!, which throws if the graph has not been
        // created yet.
        return when {
            view.isInEditMode -> EmptyLifecycleListener()
            else -> RingtoneTopBarLifecycle(
                topBarStyler = TopBarViewUpdater(view),
                ringtoneViewScrollManager = AppGraph.instance!!.ringtoneViewScrollManager.value,
                themeManager = AppGraph.instance!!.themeResourcesProvider.value,
            )
        }
    }
}
