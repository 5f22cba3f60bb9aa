/*
 * Relays native ad callbacks from the ad SDK for one wrapper. Each event goes to the wrapper's
 * current listener, if one is set, and only the load event carries the meta placement. A load also
 * puts the ad view into the wrapper's container. Loads and load failures are both reported to the
 * wrapper's performance tracker.
 */
package app.nativeads

import norrerio.events.NorreRioEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

internal class NativeAdListener2(
    private val wrapper: NativeAdWrapper,
    private val metaPlacement: String,
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(adView, ad)
        wrapper.listener?.onNativeAdLoaded(metaPlacement)

        // Add ad view to view.
        wrapper.adContainer?.let {
            // Clearing first leaves only the newest ad in the container; if adView is null the
            // container stays empty.
            it.removeAllViews()
            adView?.let { adView -> it.addView(adView) }
        }
        wrapper.adsPerformanceTrackingManager.onAdLoaded(NorreRioEventListener.AdFormat2.NATIVE, ad.adUnitId, ad)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        wrapper.listener?.onNativeAdLoadFailed()

        wrapper.adsPerformanceTrackingManager.onAdFailedToLoad(
            NorreRioEventListener.AdFormat2.NATIVE,
            adUnitId,
            error
        )
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        wrapper.listener?.onNativeAdClicked()
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        super.onNativeAdExpired(ad)
        wrapper.listener?.onNativeAdExpired()
    }
}
