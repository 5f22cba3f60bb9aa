package app.bottombar.ui

import app.di.AppGraph
import app.pagestate.PageSelectionState
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import drawermenu.MenuSource
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds the bar's presenter on demand. The return type is Any, so callers must cast it.
 */
class BottomBarPresenterFactory(val bottomBarView: BottomBarView) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        val defaultValue = BottomBarView.DEFAULT_VALUE
        val barView = bottomBarView
        val presenter: Any
        // In the layout editor a no-op presenter is used, so no graph or service lookups run
        // there.
        if (barView.isInEditMode) {
            presenter = EmptyBottomBarPresenter()
        } else {
            val viewImpl = BottomBarViewImpl(barView)
            val promptController = AppGraph.Services.getSyncService()
            // Throws if no graph is current when the presenter is built.
            val graph = AppGraph.current!!
            // The value is cast unchecked, and a different type fails here with
            // ClassCastException.
            val value = graph.clockSource.getValue() as PageSelectionState
            val analytics = AppGraph.Services.getMediaSource()
            val themeStore = AppGraph.Services.getThemeStore()
            val currentGraph = AppGraph.current!!
            val value1 = currentGraph.shareIntentHelper.getValue() as MenuSource
            val navigator = AppGraph.Services.getDownloadStore()
            val themeProvider = AppGraph.Services.getCatalogStore()
            val wallpaperStack = AppGraph.Services.getJsonParser()
            // The arguments are positional and must follow the constructor's parameter order.
            presenter = BottomBarPresenterImpl(
                    viewImpl,
                    promptController,
                    value,
                    analytics,
                    themeStore,
                    value1,
                    navigator,
                    themeProvider,
                    wallpaperStack
            )
        }
        return presenter
    }
}
