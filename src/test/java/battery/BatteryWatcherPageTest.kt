/*
 * Tests the charging tab end to end: choosing a ValmeVel watcher, the service and activity that
 * show it when power connects, the first-visit welcome card, and the overlay-permission modal.
 * openFirstWatcher opens the tab and clicks the first cell. It then waits for the executor to
 * report the watcher's video as downloaded and returns the set button that both choosing tests
 * click. current reads the chosen id from the app graph's store. Each choosing test sets the
 * overlay permission through ShadowSettings first, since the outcome depends on it.
 */
package battery

import android.app.KeyguardManager
import android.content.Intent
import android.os.BatteryManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.di.AppGraph
import app.di3.DownloadState
import app.di3.ServiceContainer
import com.ralvalor.android.sdk.battery_watcher.internal.battery_connection_service.BatteryConnectionService
import com.ralvalor.android.sdk.video_player.VideoPlayerView
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity
import com.ralvalor.wallpaper.battery_watcher_view.ValmeVelView
import com.ralvalor.wallpaper.battery_watcher_welcome_view.ValmeVelWelcomeView
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import com.ralvalor.wallpaper.permisson_overlay_modal_view.PermissionOverlayModalView
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The id the store holds once the first watcher is chosen.
 */
private const val WATCHER = "5c3a9e10-2d4f-4e6b-a1c8-7b9d0e1f2a01"
/**
 * The download executor is polled with this id, and the player's URL must end with it.
 */
private const val WATCHER_VIDEO = "c4e1d2b3-6f5a-4b7c-9d8e-0a1b2c3d4e01"

class BatteryWatcherPageTest : MainScreenTest() {
    /**
     * A getter, so each read sees the store's id at that moment. Null means no watcher is chosen.
     */
    private val current get() = AppGraph.current!!.valmeVelCurrentStore.value.currentId

    /** Charging tab, first watcher's cell, its list page once the video is in; returns the set button. */
    private fun openFirstWatcher(): View {
        val root = MainScreen.openTab(MenuEntry.BATTERY_WATCHER)
        MainScreen.find(root, ValmeVelView::class.java)!!.findViewById<View>(R.id.battery_watcher_cell_card).performClick()
        MainScreen.idle()
        MainScreen.idleUntil { ServiceContainer.instance!!.executorLazy.value.getState(WATCHER_VIDEO) == DownloadState.DOWNLOADED }
        return MainScreen.find(root, WallpaperListView::class.java)!!.findViewById(R.id.ourSelectionButton)
    }

    @Test
    fun chosenWatcherPlaysWhenPowerConnectsComesBackAfterBootAndUnsettingStopsTheService() {
        ShadowSettings.setCanDrawOverlays(true)
        val setButton = openFirstWatcher()

        setButton.performClick()

        assertEquals(WATCHER, current)
        // Robolectric only records the started service, so the test builds and starts it from the
        // recorded intent.
        val serviceIntent = shadowOf(application).nextStartedService
        assertEquals(BatteryConnectionService::class.java.name, serviceIntent.component!!.className)
        Robolectric.buildService(BatteryConnectionService::class.java, serviceIntent).create().startCommand(0, 1)
        // Level 80 of scale 100 gives the "80%" the watcher screen must show.
        application.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        application.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        MainScreen.idle()
        val shown = shadowOf(application).nextStartedActivity
        assertEquals(ValmeVelActivity::class.java.name, shown.component!!.className)

        // The keyguard is locked before the watcher activity is built.
        shadowOf(application.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val watcher = Robolectric.buildActivity(ValmeVelActivity::class.java, shown).setup().get()
        assertEquals("80%", watcher.findViewById<TextView>(R.id.toggle).text.toString())
        assertTrue(MainScreen.find(watcher.window.decorView, VideoPlayerView::class.java)!!.currentUrl!!.endsWith(WATCHER_VIDEO))
        // Unplugging must finish the watcher activity. Boot completion must then start the service
        // again.
        application.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        MainScreen.idle()
        assertTrue(watcher.isFinishing)
        application.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        MainScreen.idle()
        assertEquals(BatteryConnectionService::class.java.name, shadowOf(application).nextStartedService.component!!.className)

        // A second click on the same button unsets the watcher: the id clears and the service is
        // stopped.
        setButton.performClick()
        assertNull(current)
        assertEquals(BatteryConnectionService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
    }

    @Test
    fun theFirstVisitsWelcomeCardTakesTapsUntilBackClosesItThenBackOnProfileReturnsHome() {
        val activity = MainScreen.start()
        val navigator = AppGraph.Services.pageNavigator
        val tabs = MainScreen.find(activity.window.decorView, BottomBarView::class.java)!!.tabContainers
        tabs.getValue(MenuEntry.BATTERY_WATCHER).performClick()
        MainScreen.idle()
        val welcome = MainScreen.find(activity.window.decorView, ValmeVelWelcomeView::class.java)!!
        assertTrue(welcome.isShown)

        // A real tap on the Home tab lands on the card, which covers the screen.
        val homeTab = tabs.getValue(MenuEntry.HOME)
        // Aims at the centre of the Home tab in window coordinates, a point the welcome card
        // covers.
        val at = IntArray(2).also { homeTab.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + homeTab.width / 2f, at[1] + homeTab.height / 2f, 0))
        }
        MainScreen.idle()
        // The tap did not reach the tab, so the page is still the charging tab.
        assertEquals(MenuEntry.BATTERY_WATCHER, navigator.getPage())
        activity.onBackPressed()
        assertFalse(welcome.isShown)

        homeTab.performClick()
        activity.findViewById<View>(R.id.home_view_profile_back).performClick()
        assertEquals(MenuEntry.PROFILE, navigator.getPage())
        // Back from the profile page lands on HOME.
        activity.onBackPressed()
        assertEquals(MenuEntry.HOME, navigator.getPage())
    }

    @Test
    fun withoutTheOverlayPermissionTheModalShowsAndNoWatcherIsChosen() {
        ShadowSettings.setCanDrawOverlays(false)
        val setButton = openFirstWatcher()

        setButton.performClick()
        MainScreen.idle()

        assertNull(current)
        val modal = MainScreen.find(setButton.rootView, PermissionOverlayModalView::class.java)!!
        assertEquals(View.VISIBLE, modal.visibility)
        assertEquals(listOf("Display over other apps", "Allow"), listOf(modal.titleView.text, modal.buttonView.text).map { it.toString() })
        assertTrue(modal.descriptionView.text.isNotEmpty())
        // nextStartedService may be null here, hence the safe calls. The check passes unless this
        // service was started.
        assertFalse(shadowOf(application).nextStartedService?.component?.className == BatteryConnectionService::class.java.name)
    }
}
