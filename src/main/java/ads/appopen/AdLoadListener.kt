/*
 * Forwards AppLovin MAX app open ad callbacks for one MaxAppOpenAdManagerWrapper. Each callback
 * first notifies every listener in the owner's public list, in list order, and then, for load,
 * display and failure events, reports to the owner's performance tracker under the APP_OPEN
 * format. The list is read on every callback, so listeners added or removed later are seen at the
 * next event.
 */
package ads.appopen

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import norrerio.events.NorreRioEventListener.AdFormat2 as AdFormat

internal class AdLoadListener(private val owner: MaxAppOpenAdManagerWrapper) : MaxAdListener {
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        for (listener in owner.listeners) {
            // Load failures pass the ad unit id to listeners, while shown and dismissed events
            // pass the ad's placement.
            listener.onAppOpenAdFailed(error.message, adUnitId)
        }
        owner.adsPerformanceTrackingManager.onAdFailedToLoad(AdFormat.APP_OPEN, adUnitId, error)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        for (listener in owner.listeners) {
            listener.onAppOpenAdShown(ad.placement)
        }
        owner.adsPerformanceTrackingManager.onAdImpression(AdFormat.APP_OPEN, ad.adUnitId, ad)
    }

    /**
     * A dismissal reaches listeners only; nothing is sent to the performance tracker.
     */
    override fun onAdHidden(ad: MaxAd) {
        for (listener in owner.listeners) {
            listener.onAppOpenAdDismissed(ad.placement)
        }
    }

    override fun onAdClicked(ad: MaxAd) {}
    /**
     * A display failure goes out through the same listener and tracker calls that a load failure
     * uses.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        for (listener in owner.listeners) {
            listener.onAppOpenAdFailed(error.message, ad.adUnitId)
        }
        owner.adsPerformanceTrackingManager.onAdFailedToLoad(AdFormat.APP_OPEN, ad.adUnitId, error)
    }

    override fun onAdLoaded(ad: MaxAd) {
        for (listener in owner.listeners) {
            listener.onAppOpenAdLoaded(ad.adUnitId)
        }
        owner.adsPerformanceTrackingManager.onAdLoaded(AdFormat.APP_OPEN, ad.adUnitId, ad)
    }

}
