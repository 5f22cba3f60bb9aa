/*
 * Runs the ads kit end to end under Robolectric. Each test builds a new AdsManagerImpl through
 * newAdsManager, which first clears the process-wide singletons so the kit starts from nothing.
 * Tests then drain the main looper before they check statuses or recorded listener events.
 * AppLovinStandIn flags choose how the SDK answers (consent state, failing loads), and the @After
 * method resets them together with the tracking URL property. The tests cover startup, the consent
 * gate, interstitial pacing, revenue sent to a loopback tracking server, and the rewarded video
 * flow through its loading screen.
 */
package com.ralvalor.sdk.adskit

import android.app.Activity
import android.app.Application
import android.os.Looper
import ads.banner.BannerManagerHolder
import ads.rewarded.RewardedVideoManagerHolder
import app.ads.rewardedvideo.RewardedVideoController
import app.ads.rewardedvideo.RewardedVideoControllerImpl
import app.context.BaseConfig
import app.eventlog.EventKit
import app.interstitial.InterstitialManagerSingleton
import app.tabs.state.TabSelector
import app.tracking.ads.AdsFlushTask
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinStandIn
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import com.ralvalor.sdk.adskit.internal.nativead.NativeAdModule
import com.ralvalor.sdk.adskit.internal.rewardedvideo.LoadingRewardedVideoActivity
import dorsatia.AdsManagerImpl
import dorsatia.DorsaTiaTask
import lifecycle.ActivityLifecycleDispatcher
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.AdsTrackingServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsKitFlowTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The ads manager as the app builds it, with AdsKit and its managers (process singletons) made anew. */
    private fun newAdsManager(): AdsManagerImpl {
        // Static fields are written with a null receiver. All of them must be null before
        // AdsManagerImpl is constructed, because Robolectric keeps statics from one test to the
        // next and the new manager would otherwise pick up the previous test's instances.
        for ((type, field) in listOf(AdsKit::class.java to "sInstance", NativeAdModule::class.java to "nativeAdsManager", AppLovinSdk::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        BannerManagerHolder.instance = null
        InterstitialManagerSingleton.instance = null
        RewardedVideoManagerHolder.instance = null
        ActivityLifecycleDispatcher.instance = null
        // The same BaseConfig feeds both the EventKit logger and the manager, so they share one
        // installation id.
        val baseConfig = BaseConfig(app, "installation-1")
        return AdsManagerImpl(app, EventKit(baseConfig).logger, baseConfig)
    }

    /**
     * Builds the manager and initializes it at once. The startup test uses newAdsManager alone,
     * because there DorsaTiaTask triggers the initialization.
     */
    private fun startAdsManager() = newAdsManager().apply { initialize() }

    /**
     * AppLovinStandIn's fields are static, so a test that sets loadsFail or a consent state would
     * change every later test if these lines did not put them back.
     */
    @After
    fun standInAnswersAsByDefault() {
        AppLovinStandIn.loadsFail = false
        AppLovinStandIn.consentDialogState = AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY
        System.clearProperty(AdsFlushTask.TRACKING_URL_SETTING)
    }

    /**
     * Runs the tasks already due on the main looper, including any they post, without moving the
     * clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible, so it can host ads and
     * dialogs.
     */
    private fun newActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun startupInitializesTheAdKitAndReportsReady() {
        val adsManager = newAdsManager()
        val startupStep = DorsaTiaTask(adsManager)

        // Initialization finishes through callbacks on the main looper, so the statuses are read
        // only after idle() has drained it.
        startupStep.initialize()
        idle()

        assertEquals(6, adsManager.status)
        assertEquals(3, startupStep.status)
    }

    @Test
    fun consentRequiredWaitsForTheAppThenTheAnswerCompletesInitialization() {
        // Set before the manager starts, so the kit begins on the path where consent is required.
        AppLovinStandIn.consentDialogState = AppLovinSdkConfiguration.ConsentDialogState.APPLIES
        val adsManager = startAdsManager()
        val consentEvents = ArrayList<Int>()
        // Registered before the looper drains, so consent events posted during startup are
        // recorded too.
        AdsKit.addUserConsentListener { consentEvents.add(it.eventType) }
        idle()
        // Without an answer the manager stops at 3 rather than the 6 that a startup without
        // consent reaches.
        assertEquals(3, adsManager.status)

        assertTrue(AdsKit.showConsentActivity(newActivity()))
        idle()

        // Exactly two consent event types, in this order; the manager then reaches the same status
        // as a startup without consent.
        assertEquals(listOf(1, 4), consentEvents)
        assertEquals(6, adsManager.status)
    }

    @Test
    fun interstitialShowsOnceThenWaitsForTheMinimumInterval() {
        startAdsManager()
        val interstitialEvents = ArrayList<Int>()
        AdsKit.addInterstitialListener { interstitialEvents.add(it.status) }
        idle()
        val activity = newActivity()
        // Load, then drain, so the ad is ready before showInterstitial is called.
        AdsKit.loadInterstitial(activity, INTERSTITIAL)
        idle()

        assertTrue(AdsKit.showInterstitial(activity, INTERSTITIAL))
        idle()
        AdsKit.loadInterstitial(activity, INTERSTITIAL)
        idle()

        // The whole ordered sequence of statuses across the first load, the show and the reload;
        // any extra, missing or reordered event fails the test.
        assertEquals(listOf(2000, 1003, 2001, 1004, 1001, 1002, 2000, 1003), interstitialEvents)
        // The clock has not moved since the first show, so a second show is refused, and the
        // refusal itself appends status 1000 as the newest event.
        assertFalse(AdsKit.showInterstitial(activity, INTERSTITIAL))
        assertEquals(1000, interstitialEvents.last())
    }

    @Test
    fun interstitialRevenueReachesTheImpressionListenersAndThePerformanceBackend() {
        AdsTrackingServer().use { server ->
            System.setProperty(AdsFlushTask.TRACKING_URL_SETTING, server.url)
            startAdsManager()
            val revenues = ArrayList<ILRDEventImpressionDataMediationMax>()
            AdsKit.addILRDListener { revenues.add(it as ILRDEventImpressionDataMediationMax) }
            idle()
            val activity = newActivity()
            AdsKit.loadInterstitial(activity, INTERSTITIAL)
            idle()

            AdsKit.showInterstitial(activity, INTERSTITIAL)
            // Moves the looper clock forward two seconds, so timed work after the show (revenue
            // callbacks, flushing) gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            assertEquals(listOf("<MAX_INTERSTITIAL_AD_UNIT_ID>"), revenues.map { it.adUnitName })
            val deadline = System.currentTimeMillis() + 5000
            // The server receives on another thread, so the test polls for up to five seconds
            // instead of reading bodies at once.
            while (server.bodies.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // single() also checks that exactly one batch was posted.
            val events = JSONArray(server.bodies.single())
            // Exactly one event of the batch may carry this type.
            val paid = (0 until events.length()).map { events.getJSONObject(it) }.single { it.getString("event_type") == "norrerio_paid" }
            assertEquals("interstitial", paid.getString("ad_type"))
        }
    }

    @Test
    fun rewardedVideoWatchedToTheEndRewardsTheSelection() {
        val rewarded = ArrayList<TabSelector.Selection>()
        val selection = TabSelector.WallpaperSelection("wallpaper-1", TabSelector.Tab.TAB_WALLPAPERS)

        // The rewarded flow runs inside the started loading screen; idle() lets the ad play out
        // and report back.
        val loading = showRewardedVideo(selection, rewarded)
        idle()

        assertEquals(listOf(selection), rewarded)
        assertTrue(loading.isFinishing)
    }

    @Test
    fun failedRewardedLoadClosesTheLoadingScreenWithTheError() {
        // Every SDK load fails, so the loading screen must close without a reward.
        AppLovinStandIn.loadsFail = true
        val rewarded = ArrayList<TabSelector.Selection>()

        val loading = showRewardedVideo(TabSelector.RingtoneSelection("ringtone-1"), rewarded)
        idle()

        assertTrue(rewarded.isEmpty())
        assertTrue(loading.isFinishing)
        // The failure is also shown to the user as a toast with the ad error string.
        assertEquals(app.getString(R.string.missionwithmeals_adkit_ad_error), ShadowToast.getTextOfLatestToast())
    }

    /** Asks the app's rewarded video controller to show, and opens the loading screen it starts. */
    private fun showRewardedVideo(selection: TabSelector.Selection, rewarded: MutableList<TabSelector.Selection>): Activity {
        // The controller sits on a manager that is already initialized; idle() below lets that
        // finish before show() is called.
        val controller = RewardedVideoControllerImpl(startAdsManager())
        controller.listeners.add(object : RewardedVideoController.RewardedVideoCallback {
            override fun onVideoRewarded(selection: TabSelector.Selection) {
                rewarded.add(selection)
            }

            override fun onVideoDismissed(selection: TabSelector.Selection) = Unit
        })
        idle()
        // A show that succeeds is expected to return 6, and it starts the loading activity.
        assertEquals(6, controller.show(selection))
        // nextStartedActivity consumes the intent the controller started. The activity is built
        // from that intent so it gets the same extras.
        return Robolectric.buildActivity(LoadingRewardedVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private companion object {
        /**
         * The placement name used for both loading and showing.
         */
        const val INTERSTITIAL = "GRAV_android_full_screen"
    }
}
