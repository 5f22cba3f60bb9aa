/*
 * Routes ad events from across the SDK to the manager that handles each ad type. install must run
 * first. Each static report method throws IllegalStateException when no bridge is installed, and
 * otherwise passes the event to a private method. That method reaches the AdsKit managers through
 * the sink's this$0 field. Calling install again replaces the previous bridge.
 */
package com.ralvalor.sdk.adskit.internal.event;

import ads.rewarded.RewardedVideoManagerImpl;

import app.interstitial.InterstitialEventReporter;

import com.ralvalor.sdk.adskit.AdsKit;
import com.ralvalor.sdk.adskit.AdsKit.AdsKitDelegate;
import com.ralvalor.sdk.adskit.banner.BannerEvent;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEvent;
import com.ralvalor.sdk.adskit.nativead.NativeAdEvent;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEvent;

import placement.MetaPlacement;

public class InternalEventBridge {

    /**
     * Shared bridge, null until install is called.
     */
    private static InternalEventBridge sInstance;

    public static void install(InternalEventSink delegate) {
        Precondition.checkNotNull(delegate);

        sInstance = new InternalEventBridge(delegate);
    }

    public static void reportAppOpenAdEvent(MetaPlacement metaPlacement) {
        ensureInternalBridgeInstalled();
        sInstance.reportAppOpenAdEventInternal(metaPlacement);
    }

    public static void reportBannerEvent(BannerEvent event) {
        ensureInternalBridgeInstalled();
        sInstance.reportBannerEventInternal(event);
    }

    public static void reportInterstitialEvent(InterstitialEvent event) {
        ensureInternalBridgeInstalled();
        sInstance.reportInterstitialEventInternal(event);
    }

    public static void reportNativeAdEvent(NativeAdEvent event) {
        ensureInternalBridgeInstalled();
        sInstance.reportNativeAdEventInternal(event);
    }

    public static void reportRewardedVideoEvent(RewardedVideoEvent event) {
        ensureInternalBridgeInstalled();
        sInstance.reportRewardedVideoEventInternal(event);
    }

    private static void ensureInternalBridgeInstalled() {
        if (sInstance == null) {
            throw new IllegalStateException("No internal bridge found.");
        }
    }

    /**
     * Must be an AdsKitDelegate at run time. Each private report method casts it to that type, so
     * any other InternalEventSink throws ClassCastException on its first report.
     */
    private final InternalEventSink delegate;

    private InternalEventBridge(InternalEventSink delegate) {
        Precondition.checkNotNull(delegate);

        this.delegate = delegate;
    }

    /**
     * App-open events go to dispatchEvent with the placement, banner events to trackEvent, and
     * native events to notifyNativeAdListeners.
     */
    private void reportAppOpenAdEventInternal(MetaPlacement placement) {
        AdsKit.getAppOpenAdManager(((AdsKitDelegate) delegate).this$0).dispatchEvent(placement);
    }

    private void reportBannerEventInternal(BannerEvent event) {
        AdsKit.getBannerManager(((AdsKitDelegate) delegate).this$0).trackEvent(event);
    }

    /**
     * The interstitial manager is cast to InterstitialEventReporter to reach reportEvent, and the
     * rewarded video manager below is cast to RewardedVideoManagerImpl to reach dispatchEvent.
     */
    private void reportInterstitialEventInternal(InterstitialEvent event) {
        ((InterstitialEventReporter) AdsKit.getInterstitialManager(((AdsKitDelegate) delegate).this$0)).reportEvent(event);
    }

    private void reportNativeAdEventInternal(NativeAdEvent event) {
        AdsKit.getNativeAdsManager(((AdsKitDelegate) delegate).this$0).notifyNativeAdListeners(event);
    }

    private void reportRewardedVideoEventInternal(RewardedVideoEvent event) {
        ((RewardedVideoManagerImpl) AdsKit.getRewardedVideoManager(((AdsKitDelegate) delegate).this$0)).dispatchEvent(event);
    }

    /**
     * Marker type with no methods. The bridge reaches the sink's managers by casting, not through
     * this interface.
     */
    public interface InternalEventSink { /* No method */ }

}
