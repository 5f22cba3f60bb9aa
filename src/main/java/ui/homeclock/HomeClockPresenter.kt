/*
 * Decides whether the home clock shows and keeps that decision current. While attached, it listens
 * to the visibility state and the tab state, and either change calls refreshVisibility. Attach
 * registers both stored listeners and then computes once. Detach removes those same listener
 * instances.
 */
package ui.homeclock

import app.hometab.HomeTabState
import visibility.VisibleState
import drabevan.ValmeVelRepository

class HomeClockPresenter(
    private val view: HomeClockUi,
    private val repository: ValmeVelRepository,
    private val clockManager: VisibleState,
    private val displayedContentManager: HomeTabState
) : HomeClockLifecycle {
    private val clockListener = HomeClockVisibilityListener(this)

    private val displayListener = HomeClockDisplayListener(this)

    fun refreshVisibility() {
        // The clock is visible only when a tab is selected, the repository has no watcher for that
        // tab, and the visibility state is on. A null tab gives false.
        val visible = displayedContentManager.selectedTab?.let { selectedTab ->
            !repository.hasWatcher(selectedTab)
        } == true && clockManager.isVisible
        view.setVisible(visible)
        // Whenever it shows, the clock shows the current time.
        if (visible) view.refreshTime()
    }

    override fun onAttachedToWindow() {
        clockManager.addListener(
            clockListener
        )
        displayedContentManager.addListener(
            displayListener
        )
        refreshVisibility()
    }

    override fun onDetachedFromWindow() {
        clockManager.removeListener(
            clockListener
        )
        displayedContentManager.removeListener(
            displayListener
        )
    }
}
