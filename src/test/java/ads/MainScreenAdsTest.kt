/*
 * Robolectric tests that drive the running main screen through MainScreen helpers. They check ad
 * behaviour through AdsKit listeners, view state and the intents the app starts: the banner click,
 * asking for consent, interstitial frequency, stopping retries after the screen is destroyed, the
 * rewarded-video modal, its cooldown, and the offline failure view. Tests that change global SDK
 * flags restore them in finally, so later tests see the defaults.
 */
package ads

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ads.banner.AutoRefreshAdView
import app.di.AppGraph
import app.tabs.state.TabSelector
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinStandIn
import com.ralvalor.sdk.adskit.AdsKit
import com.ralvalor.sdk.adskit.interstitial.InterstitialEvent
import com.ralvalor.sdk.adskit.internal.rewardedvideo.LoadingRewardedVideoActivity
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.wallpaper.main_activity.MainActivity
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.ads_banner_view.AdsBannerView
import com.ralvalor.wallpaper.ads_modal_fail_view.DrariLinFailView
import com.ralvalor.wallpaper.ads_modal_view.DrariLinView
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The ads as the main screen shows them, on the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class MainScreenAdsTest : MainScreenTest() {

    /**
     * Used only by online() to reach the connectivity system service.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theBannerShowsBetweenThePagesAndItsClickOpensTheStore() {
        val root = MainScreen.start().window.decorView
        val banner = MainScreen.find(root, AdsBannerView::class.java)!!
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner must contain an AutoRefreshAdView, not just be visible.
        assertNotNull(MainScreen.find(banner, AutoRefreshAdView::class.java))

        // Read once before the click, so the next started().single() sees only what the click
        // started.
        MainScreen.started()
        banner.findViewById<View>(R.id.clickTarget).performClick()

        // single() fails if the click started no activity or more than one.
        val store = MainScreen.started().single()
        assertEquals("store", store.getStringExtra("screen_name"))
        assertEquals("tab_banner_fallback", store.getStringExtra("source_screen_name"))
    }

    @Test
    fun whereConsentAppliesTheMainScreenAsksItThenTheAdsAreReady() {
        // Set before relaunch, so the new screen starts with consent applying. The finally block
        // restores DOES_NOT_APPLY.
        AppLovinStandIn.consentDialogState = AppLovinSdkConfiguration.ConsentDialogState.APPLIES
        try {
            MainScreen.relaunch()
            // Consent is asked once the onboarding is over.
            SolleVik.getOnBoardingManager().onBoardingManager.complete()
            val consentEvents = ArrayList<Int>()
            // Registered after the onboarding completes and before start(), so it records only the
            // events of this start.
            AdsKit.addUserConsentListener { consentEvents.add(it.eventType) }

            MainScreen.start()

            // Both the exact consent event types and their order are checked.
            assertEquals(listOf(1, 4), consentEvents)
            assertEquals(6, AppGraph.Services.adsManager.status)
        } finally {
            AppLovinStandIn.consentDialogState = AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY
        }
    }

    @Test
    fun comingBackHomeFiveTimesShowsOneInterstitial() {
        val events = ArrayList<Int>()
        AdsKit.addInterstitialListener { events.add(it.status) }
        val bar = MainScreen.find(MainScreen.start().window.decorView, BottomBarView::class.java)!!

        // Five trips from Wallpapers to Home must still produce only one interstitial display
        // attempt and one dismissal.
        repeat(5) {
            // Arrivals closer than half a second count once.
            Thread.sleep(510)
            bar.tabContainers.getValue(MenuEntry.WALLPAPERS).performClick()
            bar.tabContainers.getValue(MenuEntry.HOME).performClick()
            // Lets queued main-looper work finish before the next round trip.
            MainScreen.idle()
        }

        assertEquals(1, events.count { it == InterstitialEvent.AD_MEDIATION_TRY_TO_DISPLAY })
        assertEquals(1, events.count { it == InterstitialEvent.AD_SDK_DISMISSED })
    }

    @Test
    fun aClosedMainScreenStopsRetryingItsFailedInterstitial() {
        val events = ArrayList<Int>()
        AdsKit.addInterstitialListener { events.add(it.status) }
        // Loads fail while the screen is alive.
        AppLovinStandIn.loadsFail = true
        try {
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
            MainScreen.idle()
            // The screen is destroyed while loads still fail, then loads are allowed to succeed.
            // Idling two minutes would let any pending retry load, so the absence of AD_SDK_LOADED
            // shows that retries stopped.
            screen.pause().stop().destroy()
            AppLovinStandIn.loadsFail = false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2)) // past the retry's backoff
        } finally {
            AppLovinStandIn.loadsFail = false
        }
        assertFalse(events.contains(InterstitialEvent.AD_SDK_LOADED))
    }

    /** Taps "Apply" on the catalog's fourth home page, a premium wallpaper: the ad modal opens. */
    private fun openTheAdModal(root: View = MainScreen.start().window.decorView): DrariLinView {
        // Switches pages without a smooth scroll, so the page changes at once.
        root.findViewById<ViewPager2>(R.id.home_view_pager).setCurrentItem(3, false)
        MainScreen.idle()
        // Clears earlier started intents, so watch() sees only what the modal starts.
        MainScreen.started()
        root.findViewById<View>(R.id.home_view_card).performClick()
        MainScreen.idle()
        return MainScreen.find(root, DrariLinView::class.java)!!.also { assertEquals(View.VISIBLE, it.visibility) }
    }

    /**
     * Gives the active network the INTERNET capability. Tests that need an ad to load call this
     * first; the offline test does not.
     */
    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** Taps the modal's watch card, plays the rewarded video; returns what the app started after it. */
    private fun watch(modal: DrariLinView): List<Intent> {
        // Checks that the card is shown and laid out before clicking, since performClick fires
        // even on a hidden view.
        assertTrue(modal.skipCard.isShown && modal.skipCard.height > 0)
        assertEquals(modal.skipCard, modal.skipText.parent)
        assertEquals("Watch a video", modal.skipText.text.toString())
        modal.skipCard.performClick()
        // The watch click starts exactly one intent. Building LoadingRewardedVideoActivity from
        // that intent runs the rewarded flow inside the test.
        Robolectric.buildActivity(LoadingRewardedVideoActivity::class.java, MainScreen.started().single()).setup()
        MainScreen.idle()
        return MainScreen.started()
    }

    @Test
    fun watchingTheRewardedVideoAppliesTheLockedWallpaper() {
        online()
        val modal = openTheAdModal()
        // The id is read before watching. The cast fails if the selection is not a
        // WallpaperSelection.
        val wallpaperId = (AppGraph.Services.tabSelector.getSelection() as TabSelector.WallpaperSelection).wallpaperId

        val applied = watch(modal)

        assertEquals(View.GONE, modal.visibility)
        // The one intent started after the video carries the wallpaper container, which must name
        // the selected wallpaper.
        assertTrue(applied.single().getStringExtra("KEY_WALLPAPER_CONTAINER")!!.contains(wallpaperId))
    }

    @Test
    fun afterThreeVideosTheCooldownCardCountsDownAndOpensTheStore() {
        online()
        val root = MainScreen.start().window.decorView
        // Three videos are watched on the same screen, so the fourth opening of the modal hits the
        // cooldown.
        repeat(3) { watch(openTheAdModal(root)) }

        val modal = openTheAdModal(root)

        assertFalse(modal.skipCard.isShown)
        assertTrue(modal.ctaCard.isShown && modal.ctaCard.height > 0)
        assertEquals("Get the full version", modal.ctaText.text.toString())
        // Accepts 00:29:ss or 00:30:ss, allowing for the clock to tick before the text is read.
        assertTrue(modal.countdownText.text.contains(Regex("00:(29|30):\\d\\d")))
        modal.ctaCard.performClick()
        assertEquals("store", MainScreen.started().single().getStringExtra("screen_name"))
    }

    @Test
    fun offlineTheAdClickShowsTheFailureView() {
        // No online() call here, so the network lacks the INTERNET capability.
        val modal = openTheAdModal()

        modal.skipCard.performClick()
        MainScreen.idle()

        val failure = MainScreen.find(modal.rootView, DrariLinFailView::class.java)!!
        assertEquals(View.VISIBLE, failure.visibility)
        // The failure view shows and nothing is started.
        assertTrue(MainScreen.started().isEmpty())
    }
}
