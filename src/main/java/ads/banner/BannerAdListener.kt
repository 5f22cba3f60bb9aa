/*
 * Forwards banner load, load-failure and display callbacks from the ad SDK to the manager's
 * performance tracker, each tagged with the BANNER format; load failures are also logged with the
 * SDK, mediated-network and waterfall details, and the other callbacks do nothing.
 */
package ads.banner

import norrerio.events.NorreRioEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

internal class BannerAdListener(private val manager: BannerManager): MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        manager.adsPerformanceTrackingManager.onAdLoaded(
            NorreRioEventListener.AdFormat2.BANNER,
            ad.getAdUnitId(),
            ad
        )

    }

    /**
     * No MaxAd exists for a failed load, so the ad unit id given by the SDK is passed on together
     * with the error.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        BannerManager.BannerLog.log("onAdFailedToLoad. error: ${error.code} ${error.message}")
        BannerManager.BannerLog.log("onAdFailedToLoad. mediated error: ${error.mediatedNetworkErrorCode} ${error.mediatedNetworkErrorMessage}")
        BannerManager.BannerLog.log("onAdFailedToLoad. waterfall: ${error.waterfall}")

        manager.adsPerformanceTrackingManager.onAdFailedToLoad(
            NorreRioEventListener.AdFormat2.BANNER,
            adUnitId,
            error,
        )
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    /**
     * Each display of a banner is reported to the tracker as an impression for that ad's unit.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        manager.adsPerformanceTrackingManager.onAdImpression(
            NorreRioEventListener.AdFormat2.BANNER,
            ad.getAdUnitId(),
            ad
        )
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

}
