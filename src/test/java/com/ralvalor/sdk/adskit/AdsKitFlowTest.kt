package com.ralvalor.sdk.adskit

import adnetwork.LazyFactory
import android.app.Activity
import android.app.Application
import android.os.Looper
import ads.banner.BannerManagerHolder
import ads.rewarded.RewardedVideoManagerHolder
import app.context.BaseConfig
import app.eventlog.EventKit
import app.tracking.ads.AdsFlushTask
import app.interstitial.InterstitialManagerSingleton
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
import placements.InterstitialConfig
import placements.PlacementMapper
import stubs.server.AdsTrackingServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsKitFlowTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val interstitialEvents = ArrayList<Int>()
    private val rewardedEvents = ArrayList<Int>()

    private fun resetAdsKit() {
        // AdsKit and its managers are process singletons; each test starts from none.
        for ((type, field) in listOf(AdsKit::class.java to "sInstance", NativeAdModule::class.java to "nativeAdsManager", AppLovinSdk::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        BannerManagerHolder.instance = null
        InterstitialManagerSingleton.instance = null
        RewardedVideoManagerHolder.instance = null
        ActivityLifecycleDispatcher.instance = null
        LazyFactory.interstitialSlotId = "interstitial-slot"
        LazyFactory.rewardedVideoSlotId = "rewarded-slot"
    }

    private fun startAdsKit() {
        resetAdsKit()
        AdsKit.init(
            AdsConfig(
                null,
                BaseConfig(app, "installation-1"),
                InterstitialConfig(mapOf(INTERSTITIAL to "interstitial-unit")),
                null,
                PlacementMapper(mapOf(REWARD to "rewarded-unit")),
            )
        )
        AdsKit.addInterstitialListener { interstitialEvents.add(it.status) }
        AdsKit.addRewardedVideoListener { rewardedEvents.add(it.status) }
    }

    @After
    fun standInAnswersAsByDefault() {
        AppLovinStandIn.loadsFail = false
        AppLovinStandIn.consentDialogState = AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY
        System.clearProperty(AdsFlushTask.TRACKING_URL_SETTING)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startupInitializesTheAdKitAndReportsReady() {
        resetAdsKit()
        val baseConfig = BaseConfig(app, "installation-1")
        val adsManager = AdsManagerImpl(app, EventKit(baseConfig).logger, baseConfig)
        val startupStep = DorsaTiaTask(adsManager)

        startupStep.initialize()
        idle()

        assertEquals(6, adsManager.status)
        assertEquals(3, startupStep.status)
    }

    @Test
    fun consentRequiredWaitsForTheAppThenTheAnswerCompletesInitialization() {
        AppLovinStandIn.consentDialogState = AppLovinSdkConfiguration.ConsentDialogState.APPLIES
        startAdsKit()
        val consentEvents = ArrayList<Int>()
        AdsKit.addUserConsentListener { consentEvents.add(it.eventType) }
        idle()
        assertEquals(AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2, AdsKit.getInitializationStatus())

        assertTrue(AdsKit.showConsentActivity(Robolectric.buildActivity(Activity::class.java).setup().get()))
        idle()

        assertEquals(listOf(1, 4), consentEvents)
        assertEquals(AdsKit.InitializationStatus.INITIALIZED_5, AdsKit.getInitializationStatus())
    }

    @Test
    fun interstitialShowsOnceThenWaitsForTheMinimumInterval() {
        startAdsKit()
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdsKit.loadInterstitial(activity, INTERSTITIAL)
        idle()

        assertTrue(AdsKit.showInterstitial(activity, INTERSTITIAL))
        idle()
        AdsKit.loadInterstitial(activity, INTERSTITIAL)
        idle()

        assertEquals(listOf(2000, 1003, 2001, 1004, 1001, 1002, 2000, 1003), interstitialEvents)
        assertFalse(AdsKit.showInterstitial(activity, INTERSTITIAL))
        assertEquals(1000, interstitialEvents.last())
    }

    @Test
    fun interstitialRevenueReachesTheImpressionListenersAndThePerformanceBackend() {
        AdsTrackingServer().use { server ->
            System.setProperty(AdsFlushTask.TRACKING_URL_SETTING, server.url)
            startAdsKit()
            val revenues = ArrayList<ILRDEventImpressionDataMediationMax>()
            AdsKit.addILRDListener { revenues.add(it as ILRDEventImpressionDataMediationMax) }
            idle()
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            AdsKit.loadInterstitial(activity, INTERSTITIAL)
            idle()

            AdsKit.showInterstitial(activity, INTERSTITIAL)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            assertEquals(listOf("interstitial-unit"), revenues.map { it.adUnitName })
            val deadline = System.currentTimeMillis() + 5000
            while (server.bodies.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val events = JSONArray(server.bodies.single())
            val paid = (0 until events.length()).map { events.getJSONObject(it) }.single { it.getString("event_type") == "norrerio_paid" }
            assertEquals("interstitial", paid.getString("ad_type"))
        }
    }

    @Test
    fun rewardedVideoWatchedToTheEndIsRewarded() {
        val loading = openLoadingScreen()

        idle()

        assertTrue(rewardedEvents.contains(1002))
        assertTrue(loading.isFinishing)
    }

    @Test
    fun failedRewardedLoadClosesTheLoadingScreenWithTheError() {
        AppLovinStandIn.loadsFail = true
        val loading = openLoadingScreen()

        idle()

        assertEquals(listOf(2002), rewardedEvents)
        assertTrue(loading.isFinishing)
        assertEquals(app.getString(R.string.missionwithmeals_adkit_ad_error), ShadowToast.getTextOfLatestToast())
    }

    private fun openLoadingScreen(): Activity {
        startAdsKit()
        idle()
        AdsKit.showRewardedVideo(REWARD)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LoadingRewardedVideoActivity::class.java, intent).setup().get()
    }

    private companion object {
        const val INTERSTITIAL = "GRAV_android_full_screen"
        const val REWARD = "GRAV_android_reward"
    }
}
