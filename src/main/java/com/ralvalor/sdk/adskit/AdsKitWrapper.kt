/*
 * Declares the contract a mediation backend fulfils. initialize takes the mediation placement, the
 * AdsConfig and an optional ConsentManager and signals each status change through
 * InitializationCallback, after which initializationStatus can be read. Consent, muting and
 * debugger calls sit at the top level, while each ad format is reached through its own wrapper
 * property. Most load and show calls return only a Boolean or nothing; load results, shows,
 * dismissals and failures are reported through the nested Listener interfaces.
 */
package com.ralvalor.sdk.adskit

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.banner.BannerAd
import com.ralvalor.sdk.adskit.consent.ConsentManager
import com.ralvalor.sdk.adskit.ilrd.ILRDListener
import com.ralvalor.sdk.adskit.nativead.CustomNativeAdViewBinder

/**
 * One mediation's implementation of AdsKit (AdsKitMax), found by AdsKit through reflection. It runs the
 * initialization steps and hands out one manager wrapper per ad format.
 */
interface AdsKitWrapper {
    val initializationStatus: AdsKit.InitializationStatus
    val consentManager: ConsentManager
    val bannerManagerWrapper: BannerManagerWrapper
    val interstitialManagerWrapper: InterstitialManagerWrapper
    val rewardedVideoManagerWrapper: RewardedVideoManagerWrapper
    val appOpenAdManagerWrapper: AppOpenAdManagerWrapper

    /**
     * consentManager may be null here while the consentManager property is non-null; the callback
     * passes no value, so the new state has to be read from initializationStatus.
     */
    fun initialize(mediationPlacement: String, adsConfig: AdsConfig, consentManager: ConsentManager?, callback: InitializationCallback)
    fun shouldAskUserConsent(): Boolean
    fun showConsentActivity(activity: Activity)
    fun skipConsentCheckStep()
    fun setUserConsent(consent: Boolean)
    fun setMuted(muted: Boolean)
    fun showMediationDebugger()
    fun showCreativeDebugger()
    fun addILRDListener(listener: ILRDListener)
    fun removeILRDListener(listener: ILRDListener)
    /**
     * placementName is nullable, unlike the placement arguments of the other formats.
     */
    fun createCustomNativeAdWrapper(placementName: String?): CustomNativeAdWrapper

    /**
     * A fun interface, so a Kotlin lambda can be passed to initialize.
     */
    fun interface InitializationCallback {
        fun onInitializationStatusChanged()
    }

    interface BannerManagerWrapper {
        /**
         * Takes both a placement and a metaPlacement plus a gravity int, and returns the BannerAd
         * itself rather than a Boolean.
         */
        fun createBannerContainerView(context: Context, placement: String, metaPlacement: String, gravity: Int): BannerAd
        fun getBannerHeightPx(context: Context): Int
    }

    interface InterstitialManagerWrapper {
        /**
         * Interstitial calls are keyed by loadingPlacementKey, while the listener reports by
         * metaPlacement; load state changes come through onInterstitialLoadChanged.
         */
        fun isInterstitialLoaded(loadingPlacementKey: String): Boolean
        fun loadingPlacementsContainsKey(loadingPlacementKey: String): Boolean
        fun loadInterstitial(activity: Activity, metaPlacement: String, mediationPlacement: String, loadingPlacementKey: String): Boolean
        fun showInterstitial(activity: Activity, loadingPlacementKey: String, mediationPlacement: String): Boolean
        /**
         * Holds a single listener, unlike AppOpenAdManagerWrapper, which has add and remove.
         */
        fun setListener(listener: Listener)
        /**
         * Activity create and destroy events have to be forwarded here by the caller.
         */
        fun onActivityCreated(activity: Activity)
        fun onActivityDestroyed(activity: Activity)

        interface Listener {
            fun onInterstitialLoadChanged(metaPlacement: String, loaded: Boolean)
            fun onInterstitialFailed()
            fun onInterstitialShown(metaPlacement: String)
            fun onInterstitialClicked()
            fun onInterstitialDismissed(metaPlacement: String)
        }
    }

    interface RewardedVideoManagerWrapper {
        fun hasRewardedVideo(placement: String): Boolean
        fun loadRewardedVideo(placement: String, metaPlacement: String): Boolean
        fun showRewardedVideo(placement: String, metaPlacement: String): Boolean
        fun setListener(listener: Listener)
        fun onActivityCreated(activity: Activity)
        fun onActivityDestroyed(activity: Activity)

        interface Listener {
            fun onRewardedVideoLoadSuccess(placement: String)
            // Failure carries an Int errorCode alongside the placement.
            fun onRewardedVideoLoadFailure(placement: String, errorCode: Int)
            fun onRewardedVideoStarted(placement: String)
            // Completion reports a set of placements, while the other callbacks of this listener
            // name one placement each.
            fun onRewardedVideoCompleted(placements: Set<String>)
        }
    }

    interface AppOpenAdManagerWrapper {
        fun addListener(listener: Listener)
        fun removeListener(listener: Listener)
        /**
         * isAppOpenAdReady is the only call here that returns a result; loadAppOpenAd and
         * showAppOpenAd return nothing, so their outcome comes only through Listener.
         */
        fun isAppOpenAdReady(placement: String): Boolean
        fun loadAppOpenAd(placement: String)
        fun showAppOpenAd(placement: String)

        interface Listener {
            fun onAppOpenAdShown(metaPlacement: String)
            fun onAppOpenAdLoaded(metaPlacement: String)
            fun onAppOpenAdDismissed(metaPlacement: String)
            // Failure carries a message and an ad unit id instead of a meta placement.
            fun onAppOpenAdFailed(failureMessage: String, adUnitId: String)
        }
    }

    interface CustomNativeAdWrapper {
        fun setListener(listener: Listener)
        fun removeListener(listener: Listener)
        /**
         * Both view group and binder are nullable; the binder supplies the layout and view ids.
         */
        fun loadNativeAd(viewGroup: ViewGroup?, binder: CustomNativeAdViewBinder?)
        fun destroyNativeAd()

        interface Listener {
            fun onNativeAdLoaded(metaPlacement: String)
            fun onNativeAdLoadFailed()
            fun onNativeAdClicked()
            fun onNativeAdExpired()
        }
    }
}
