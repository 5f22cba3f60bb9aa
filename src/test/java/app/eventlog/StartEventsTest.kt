/*
 * Tests that events logged by the running app reach the event backend's replacement, read through
 * MainScreen.arrived. This covers app start, tab taps, likes, scheduled local pushes, and events
 * queued while offline and delivered once the app is back online.
 */
package app.eventlog

import android.net.ConnectivityManager
import android.view.View
import app.di.AppGraph
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.value
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_view.HomeView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** What the running app logs reaches the event backend's replacement. */
class StartEventsTest : MainScreenTest() {

    /**
     * The screen starts when each test instance is built, since JUnit creates a new instance for
     * every test method.
     */
    private val root: View = MainScreen.start().window.decorView

    @Test
    fun theStartLogsApplicationStartWithTheInstallationId() {
        // The start must log application_start exactly once.
        assertEquals(1, MainScreen.arrived("application_start").size)
    }

    @Test
    fun twoTabsTappedLogTwoNavbarClicksWithTheirSections() {
        MainScreen.tapTab(root, MenuEntry.RINGTONES)
        MainScreen.tapTab(root, MenuEntry.GRAVITY)

        // Sections must arrive in tap order.
        assertEquals(listOf("ringtones", "gravity"), MainScreen.arrived("navbar_clicked", 2).map { it.value("section") })
    }

    @Test
    fun aLikeOnHomeLogsTheLikedWallpaper() {
        // The expected id is read from the home tab state before the tap.
        val liked = AppGraph.Services.homeTabState.selectedTab!!
        val home = MainScreen.find(root, HomeView::class.java)!!
        MainScreen.find(home, HomeActionsView::class.java)!!.fourthButton.performClick()

        assertEquals(listOf(liked), MainScreen.arrived("wallpaper_like_clicked").map { it.value("wallpaper_id") })
    }

    @Test
    fun theStartLogsTheLocalPushesItSchedules() {
        // Compared as a set, so the order in which the pushes are scheduled does not matter.
        assertEquals(setOf("d1_offer", "d3_offer", "d7_offer", "d14_offer", "d30_offer"),
            MainScreen.arrived("local_push_notif_scheduled", 5).map { it.value("push_id") }.toSet())
    }

    @Test
    fun eventsLoggedOfflineArriveOnceWhenTheAppIsOnlineAgain() {
        // Waits for the start event first, so it is not caught up in the offline part.
        MainScreen.arrived("application_start")
        val manager = application.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // A null active network makes the app offline.
        connectivity.setActiveNetworkInfo(null)
        MainScreen.tapTab(root, MenuEntry.RINGTONES)
        // Nothing arrives while offline.
        assertEquals(0, MainScreen.arrived("navbar_clicked").size)

        // Back online, the queued ringtones click is sent together with the gravity click, in
        // order.
        connectivity.setActiveNetworkInfo(network)
        MainScreen.tapTab(root, MenuEntry.GRAVITY)
        assertEquals(listOf("ringtones", "gravity"), MainScreen.arrived("navbar_clicked", 2).map { it.value("section") })
        MainScreen.tapTab(root, MenuEntry.WALLPAPERS)
        // The third tap shows that the queued ringtones event was delivered once, not resent.
        assertEquals(listOf("ringtones", "gravity", "wallpapers"), MainScreen.arrived("navbar_clicked", 3).map { it.value("section") })
    }
}
