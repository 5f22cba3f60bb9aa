package app.eventlog

import android.net.ConnectivityManager
import android.view.View
import app.di.AppGraph
import app.wiring.AppComponents
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_view.HomeView
import drawermenu.MenuEntry
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** What the running app logs reaches the event backend's replacement. */
class StartEventsTest : MainScreenTest() {

    private val root: View = MainScreen.start().window.decorView
    private val components = AppComponents.instance!!

    /** This start's events the backend received. */
    private fun sent() = MainScreen.events.received
        .flatMap { body -> JSONArray(body).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
        .filter { it.getString("installation_id") == components.baseConfig.installationId }

    /** Waits, letting the dispatcher's batch timer run, until [count] events of [type] arrived; returns them all. */
    private fun arrived(type: String, count: Int = 1): List<JSONObject> {
        val of = { sent().filter { it.getString("event_type") == type } }
        val deadline = System.currentTimeMillis() + 5000
        while (of().size < count && System.currentTimeMillis() < deadline) {
            shadowOf(components.eventModule.dispatcher.handler.value.looper).idleFor(2, TimeUnit.SECONDS)
            Thread.sleep(50)
        }
        return of()
    }

    private fun tapTab(entry: MenuEntry) {
        MainScreen.find(root, BottomBarView::class.java)!!.tabContainers.getValue(entry).performClick()
        MainScreen.idle()
    }

    private fun JSONObject.value(key: String) = JSONObject(getString("value")).getString(key)

    @Test
    fun theStartLogsApplicationStartWithTheInstallationId() {
        assertEquals(1, arrived("application_start").size)
    }

    @Test
    fun twoTabsTappedLogTwoNavbarClicksWithTheirSections() {
        tapTab(MenuEntry.RINGTONES)
        tapTab(MenuEntry.GRAVITY)

        assertEquals(listOf("ringtones", "gravity"), arrived("navbar_clicked", 2).map { it.value("section") })
    }

    @Test
    fun aLikeOnHomeLogsTheLikedWallpaper() {
        val liked = AppGraph.Services.liveWallpaperStore.selectedTab!!
        val home = MainScreen.find(root, HomeView::class.java)!!
        MainScreen.find(home, HomeActionsView::class.java)!!.fourthButton.performClick()

        assertEquals(listOf(liked), arrived("wallpaper_like_clicked").map { it.value("wallpaper_id") })
    }

    @Test
    fun theStartLogsTheLocalPushesItSchedules() {
        assertEquals(setOf("d1_offer", "d3_offer", "d7_offer", "d14_offer", "d30_offer"),
            arrived("local_push_notif_scheduled", 5).map { it.value("push_id") }.toSet())
    }

    @Test
    fun eventsLoggedOfflineArriveOnceWhenTheAppIsOnlineAgain() {
        arrived("application_start")
        val manager = application.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        tapTab(MenuEntry.RINGTONES)
        assertEquals(0, arrived("navbar_clicked").size)

        connectivity.setActiveNetworkInfo(network)
        tapTab(MenuEntry.GRAVITY)
        assertEquals(listOf("ringtones", "gravity"), arrived("navbar_clicked", 2).map { it.value("section") })
        tapTab(MenuEntry.WALLPAPERS)
        assertEquals(listOf("ringtones", "gravity", "wallpapers"), arrived("navbar_clicked", 3).map { it.value("section") })
    }
}
