/*
 * Implements AdsManager on top of AdsKit. initialize builds placement-to-ad-unit maps for
 * interstitial, rewarded, native and banner ads, hands them with baseConfig to AdsKit.init, and
 * then registers analytics listeners. status reads AdsKit's initialization state on each access
 * and turns it into a number from 1 to 6. Ready listeners live in readyListeners, and a
 * ListenerNotifier registered with AdsKit calls each of them on every initialisation change. A
 * listener therefore hears only the changes that happen after it is added.
 */
package dorsatia

import app.ads.events.BannerAnalyticsListener
import app.ads.events.IlrdAnalyticsListener
import app.ads.events.InterstitialAnalyticsListener
import app.ads.events.NativeAdAnalyticsListener
import app.ads.events.RewardedVideoAnalyticsListener
import app.ads.events.UserConsentAnalyticsListener
import adnetwork.LazyFactory
import android.app.Application
import bannerads.PageTypeMapping
import util.Preconditions as Checks
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.ralvalor.sdk.adskit.AdsKit
import com.ralvalor.sdk.adskit.internal.config.NativeAdsConfig
import com.ralvalor.sdk.adskit.internal.precondition.Precondition
import app.context.BaseConfig
import enums.ArrayFactory
import app.eventlog.EventLogger
import interstitialads.InterstitialTypeMapping
import nativeads.NativeAdTypeMapping
import placements.BannerConfig
import placements.InterstitialConfig
import placements.PlacementMapper
import app.ads.rewardedvideo.RewardedVideoStatusMap

class AdsManagerImpl(
    val context: Application,
    val eventLogger: EventLogger,
    val baseConfig: BaseConfig
) : AdsManager {
    /**
     * Guards this instance only; the shared LazyFactory flag below guards the ad SDK registration
     * across all instances.
     */
    var initialized: Boolean = false
    /**
     * ListenerNotifier reads this list directly while it calls listeners. A listener must not add
     * or remove listeners inside onReady, because changing an ArrayList during iteration throws
     * ConcurrentModificationException.
     */
    val readyListeners: ArrayList<AdsManager.ReadyListener> = ArrayList()

    override val status: Int get() {
        val initializationStatus = AdsKit.getInitializationStatus()
        // The numbers follow the order of the initialization stages. For example,
        // INITIALIZING_MEDIATION_4 gives 5 and INITIALIZED_5 gives 6; InitCompletionListener tests
        // for 5.
        val i: Int = when (initializationStatus) {
            AdsKit.InitializationStatus.IDLE_0 -> 1
            AdsKit.InitializationStatus.INITIALIZING_GDPR_1 -> 2
            AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2 -> 3
            AdsKit.InitializationStatus.INITIALIZING_GDPR_DISPLAYING_3 -> 4
            AdsKit.InitializationStatus.INITIALIZING_MEDIATION_4 -> 5
            AdsKit.InitializationStatus.INITIALIZED_5 -> 6
            else -> throw NoWhenBranchMatchedException()
        }
        return i
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    override fun removeListener(listener: AdsManager.ReadyListener) {
        readyListeners.remove(listener)
    }

    /**
     * Duplicates are ignored, so a listener added twice still gets only one onReady per change.
     */
    override fun addListener(listener: AdsManager.ReadyListener) {
        if (readyListeners.contains(listener)) return
        readyListeners.add(listener)
    }

    override fun initialize() {
        // A second call returns at once, so placements and analytics listeners reach AdsKit only
        // once per instance.
        if (initialized) return
        initialized = true

        // Amazon registration runs only once
        if (!LazyFactory.initialized) {
            // The flag is set before the registration calls, so an exception in them still leaves
            // it set and the registration is not retried.
            LazyFactory.initialized = true
            LazyFactory.bannerSlotId = "<AMAZON_BANNER_SLOT_ID>"
            LazyFactory.interstitialSlotId = "<AMAZON_INTERSTITIAL_SLOT_ID>"
            LazyFactory.rewardedVideoSlotId = "<AMAZON_REWARDED_VIDEO_SLOT_ID>"
            AdRegistration.getInstance("<AMAZON_APP_ID>", context)
            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(false)
            AdRegistration.enableLogging(false)
        }

        // Every type from ArrayFactory.values(1) must resolve to case 1 in the switch map, looked
        // up both by type - 1 and by ordinal; otherwise initialize throws. Since every type yields
        // the same name and id, the map ends up with a single entry.
        val interstitialPlacements = HashMap<String, String>()
        val interstitialTypes = ArrayFactory.values(1)
        for (type in interstitialTypes) {
            val mapping = InterstitialTypeMapping.switchMap
            // Type 0 is rejected before it could index the switch map at -1.
            if (type == 0) throw NullPointerException()
            val placementName = when (mapping[type - 1]) {
                1 -> "GRAV_android_full_screen"
                else -> throw NoWhenBranchMatchedException()
            }
            val id = when (mapping[ArrayFactory.ordinal(type)]) {
                1 -> "<MAX_INTERSTITIAL_AD_UNIT_ID>"
                else -> throw NoWhenBranchMatchedException()
            }
            interstitialPlacements[placementName] = id
        }
        Precondition.checkNotNull(interstitialPlacements)
        val interstitialPlacementsConfig = InterstitialConfig(interstitialPlacements)

        val rewardedVideoPlacements = HashMap<String, String>()
        // Names come from e_2.a. Type 2 skips the switch-map check, and every other type must map
        // to case 1 or an IllegalStateException stops initialize. All names share one rewarded ad
        // unit id.
        for (rewardedVideoType in ArrayFactory.values(2)) {
            val rewardedVideoPlacementName = android.support.v4.media.e_2.a(rewardedVideoType)
            if (rewardedVideoType != 2) {
                when (RewardedVideoStatusMap.switchMap[ArrayFactory.ordinal(rewardedVideoType)]) {
                    1 -> {}
                    else -> throw IllegalStateException("This meta placement is not managed: ${android.support.v4.media.e_2.t(rewardedVideoType)}")
                }
            }
            rewardedVideoPlacements[rewardedVideoPlacementName] = "<MAX_REWARDED_AD_UNIT_ID>"
        }
        Precondition.checkNotNull(rewardedVideoPlacements)
        val rewardedVideoPlacementsConfig = PlacementMapper(rewardedVideoPlacements)

        // Built exactly like the interstitial map, so it holds a single native placement entry.
        val nativeAdsPlacements = HashMap<String, String>()
        val nativeAdsTypes = ArrayFactory.values(1)
        for (type in nativeAdsTypes) {
            val mapping = NativeAdTypeMapping.switchMap
            if (type == 0) throw NullPointerException()
            val placementName = when (mapping[type - 1]) {
                1 -> "GRAV_android_NV_mediation"
                else -> throw NoWhenBranchMatchedException()
            }
            val id = when (mapping[ArrayFactory.ordinal(type)]) {
                1 -> "<ADMOB_APP_ID>"
                else -> throw NoWhenBranchMatchedException()
            }
            nativeAdsPlacements[placementName] = id
        }
        Precondition.checkNotNull(nativeAdsPlacements)
        val nativeAdsPlacementsConfig = NativeAdsConfig(nativeAdsPlacements)

        // Mirrors the rewarded loop, with names from a_2.a and checks against PageTypeMapping.
        // Every page type points at the same banner ad unit id.
        val bannerAdPlacementsMapping = HashMap<String, String>()
        val pageTypes = ArrayFactory.values(2)
        for (pageType in pageTypes) {
            val placementName = androidx.concurrent.futures.a_2.a(pageType)
            if (pageType != 2) {
                when (PageTypeMapping.switchMap[ArrayFactory.ordinal(pageType)]) {
                    1 -> {}
                    else -> throw IllegalStateException("This meta placement is not managed: ${androidx.concurrent.futures.a_2.p(pageType)}")
                }
            }
            bannerAdPlacementsMapping[placementName] = "<MAX_BANNER_AD_UNIT_ID>"
        }
        Precondition.checkNotNull(bannerAdPlacementsMapping)
        val bannerAdPlacementsConfig = BannerConfig(bannerAdPlacementsMapping)

        Precondition.checkNotNull(baseConfig)
        // A failure in any loop above throws before this point, so AdsKit is only initialized once
        // all four placement maps have been built.
        AdsKit.init(
            com.ralvalor.sdk.adskit.AdsConfig(
                bannerAdPlacementsConfig,
                baseConfig,
                interstitialPlacementsConfig,
                nativeAdsPlacementsConfig,
                rewardedVideoPlacementsConfig,
            )
        )
        // Bridges every AdsKit initialisation change to the listeners currently held in
        // readyListeners.
        AdsKit.addInitialisationListener(ListenerNotifier(this))
        Checks.checkNotNull(eventLogger)
        // The interstitial, rewarded, consent and ILRD analytics listeners log through
        // eventLogger; the banner and native ones take no logger.
        AdsKit.addInterstitialListener(InterstitialAnalyticsListener(eventLogger))
        AdsKit.addBannerListener(BannerAnalyticsListener())
        AdsKit.addNativeAdListener(NativeAdAnalyticsListener())
        AdsKit.addRewardedVideoListener(RewardedVideoAnalyticsListener(eventLogger))
        AdsKit.addUserConsentListener(UserConsentAnalyticsListener(eventLogger))
        AdsKit.addILRDListener(IlrdAnalyticsListener(eventLogger))
    }
}
