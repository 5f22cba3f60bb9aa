/*
 * Builds the top bar's lifecycle object. In the layout editor it returns one that does nothing;
 * otherwise it wires the view adapter to the scroll and theme managers taken from the application
 * graph.
 */
package app.nordetia

import app.di.AppGraph
import app.state.ObservableInt
import app.theme.selection.ThemeResourcesProvider
import com.ralvalor.wallpaper.gravity_view_top_bar_view.SolbeToTopBarView

/**
 * Creates the [NordeTiaLifecycle] of a [SolbeToTopBarView]; a no-op one while in edit mode.
 */
class NordeTiaProvider(private val view: SolbeToTopBarView) : () -> NordeTiaLifecycle {
    override fun invoke(): NordeTiaLifecycle {
        // Edit mode returns before AppGraph.instance is read.
        if (view.isInEditMode) {
            return NoOpNordeTia()
        }

        val renderer = NordeTiaAdapter(view)
        // The !! throws if the graph has not been set before the view asks for its lifecycle.
        val graph = AppGraph.instance!!
        val scrollManager: ObservableInt = graph.solbeToScrollManager.value
        val themeGraph = AppGraph.instance!!
        val themeManager: ThemeResourcesProvider = themeGraph.themeResourcesProvider.value
        return NordeTiaController(renderer, scrollManager, themeManager)
    }
}
