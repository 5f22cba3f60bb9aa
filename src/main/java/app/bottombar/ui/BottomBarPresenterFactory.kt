/*
 * Chooses which presenter backs a bar view each time it is invoked. Inside the layout editor it
 * returns a presenter that does nothing; otherwise it returns a full presenter wired to shared
 * services from AppGraph. The factory keeps only the view, so every call builds a new presenter, a
 * new view wrapper and new listener objects.
 */
package app.bottombar.ui

import app.di.AppGraph
import app.pagestate.PageSelectionState
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import drawermenu.MenuSource

/**
 * Builds the bar's presenter on demand.
 */
class BottomBarPresenterFactory(val bottomBarView: BottomBarView) : () -> BottomBarPresenter {

    override fun invoke(): BottomBarPresenter {
        val defaultValue = BottomBarView.DEFAULT_VALUE
        val barView = bottomBarView
        val presenter: BottomBarPresenter
        // In edit mode the else branch is skipped, so no AppGraph lookup or !! check runs.
        if (barView.isInEditMode) {
            presenter = EmptyBottomBarPresenter()
        } else {
            val viewImpl = BottomBarViewImpl(barView)
            val promptController = AppGraph.Services.promptController
            // AppGraph.current must be set before invoke runs outside edit mode, or this throws
            // NullPointerException. The cast on the next line throws ClassCastException if the
            // stored value is not a PageSelectionState.
            val graph = AppGraph.current!!
            val value = graph.pageSelectionState.value as PageSelectionState
            val analytics = AppGraph.Services.wallpaperEventTracker
            val themeStore = AppGraph.Services.homeFullscreenState
            val currentGraph = AppGraph.current!!
            val value1 = currentGraph.menuSource.value as MenuSource
            val navigator = AppGraph.Services.pageNavigator
            val themeProvider = AppGraph.Services.themeResourcesProvider
            val wallpaperStack = AppGraph.Services.wallpaperStack
            // Argument order must match the constructor: view wrapper, prompt controller, page
            // selection state, tracker, fullscreen flag, menu source, navigator, theme provider,
            // wallpaper stack.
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
