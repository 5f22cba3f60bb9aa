/*
 * Checks that the home clock presenter, once attached, drives a fake clock UI from two shared
 * states: the clock's visibility toggle and the selected home tab. The test records every
 * setVisible call in order and counts time refreshes. Toggling visibility is expected to show the
 * clock. Selecting an id that the fake repository reports as a watcher is expected to hide it
 * again.
 */
package ui.homeclock

import app.hometab.HomeTabStateImpl
import app.wallpapers.WallpaperNameProvider
import drabevan.ValmeVelRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import valmevel.ValmeVel
import visibility.VisibleStateImpl

class HomeClockJobTest {

    /**
     * A fake repository in which only "watcher" counts as a watcher. getValmeVel throws, so the
     * test fails if the presenter ever fetches an item.
     */
    private val watchers = object : ValmeVelRepository {
        override val state = 3
        override fun initialize() {}
        override fun addListener(listener: ValmeVelRepository.RepositoryListener) {}
        override fun removeListener(listener: ValmeVelRepository.RepositoryListener) {}
        override fun hasWatcher(valmeVelId: String) = valmeVelId == "watcher"
        override fun getValmeVel(valmeVelId: String): ValmeVel = error("unused")
        override fun getIdsByCategory(categoryId: String) = arrayListOf<String>()
        override fun getIds() = arrayListOf("watcher")
    }

    @Test
    fun infoButtonShowsTheClockOverAWallpaperOnly() {
        val shown = mutableListOf<Boolean>()
        var timeRefreshes = 0
        val ui = object : HomeClockUi {
            override fun setVisible(visible: Boolean) { shown += visible }
            override fun refreshTime() { timeRefreshes++ }
        }
        val clock = VisibleStateImpl()
        val displayed = HomeTabStateImpl(object : WallpaperNameProvider {
            override val wallpaperNames = listOf("wallpaper")
        })
        HomeClockPresenter(ui, watchers, clock, displayed).onAttachedToWindow()

        clock.isVisible = !clock.isVisible
        displayed.selectedTab = "watcher"

        // The expected order is false on attach, true after the toggle, and false once the watcher
        // tab is selected, with one time refresh in all.
        assertEquals(listOf(false, true, false), shown)
        assertEquals(1, timeRefreshes)
    }
}
