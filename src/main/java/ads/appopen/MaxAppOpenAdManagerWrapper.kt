/*
 * Keeps one AppLovin MAX app open ad per placement string in a map and drives loading and showing
 * through it. Every ad shares a single AdLoadListener, which uses this wrapper's public listener
 * list and performance tracker to fan out SDK callbacks. Showing an ad attaches a revenue listener
 * that turns each paid impression into ILRD impression data for both the impression notifier and
 * the tracker. A placement must first go through loadAppOpenAd before isAppOpenAdReady or
 * showAppOpenAd can do anything for it.
 */
package ads.appopen

import android.content.Context

import com.applovin.mediation.ads.MaxAppOpenAd
import com.ralvalor.sdk.adskit.AdsKitWrapper

import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax

import norrerio.events.NorreRioEventListener

import impressions.ImpressionDataNotifier

import java.util.HashMap

/**
 * Implementation of [AdsKitWrapper.AppOpenAdManagerWrapper] backed by AppLovin MAX app open ads
 */
class MaxAppOpenAdManagerWrapper(
    val adsPerformanceTrackingManager: NorreRioEventListener,
    private val applicationContext: Context,
    private val ilrdManager: ImpressionDataNotifier
) : AdsKitWrapper.AppOpenAdManagerWrapper {

    /**
     * The list is public so that AdLoadListener can iterate it, and addListener keeps each equal
     * listener only once.
     */
    val listeners: MutableList<AdsKitWrapper.AppOpenAdManagerWrapper.Listener> = mutableListOf()

    private val adListener = AdLoadListener(this)
    /**
     * Keyed by placement, which is also the ad unit id, so each key holds at most one ad.
     */
    private val adsByPlacement = HashMap<String, MaxAppOpenAd>()
    override fun addListener(listener: AdsKitWrapper.AppOpenAdManagerWrapper.Listener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: AdsKitWrapper.AppOpenAdManagerWrapper.Listener) {
        listeners.remove(listener)
    }

    override fun isAppOpenAdReady(placement: String): Boolean {
        // An unknown placement gives false, the same result as an ad that has not finished
        // loading.
        return adsByPlacement[placement]?.isReady ?: false
    }


    /**
     * Each call builds a fresh ad and destroys the one it replaces in the map. The placement string
     * serves as the ad unit id.
     */
    override fun loadAppOpenAd(placement: String) {
        MaxAppOpenAd(placement, applicationContext).apply {
            this.setListener(adListener)
            // put returns the ad that was previously stored under the key, if any, and that ad is
            // destroyed only after the new one has replaced it.
            adsByPlacement.put(placement, this)?.destroy()

            loadAd()
        }
    }

    override fun showAppOpenAd(placement: String) {
        // Without a prior loadAppOpenAd the lookup is null and nothing happens. An ad that is not
        // ready is asked to load again instead of being shown.
        adsByPlacement[placement]?.apply {
            if (isReady) {
                showAd(placement)
            } else {
                loadAd()
            }
        }

        // The revenue listener is set again on every show call, replacing the one set by any
        // earlier call on the same ad.
        adsByPlacement[placement]?.setRevenueListener { maxAd ->
            // Built once and passed to both the ILRD manager and the performance tracker, ILRD first.
            val ilrdEventImpressionData = ILRDEventImpressionDataMediationMax(
                ILRDEventImpressionData.AdType.APP_OPEN,
                maxAd.revenuePrecision,
                maxAd.revenue,
                maxAd.adUnitId,
                maxAd.format.label,
                maxAd.networkName,
            )
            ilrdManager.notifyImpressionData(ilrdEventImpressionData)
            adsPerformanceTrackingManager.onAdRevenuePaid(NorreRioEventListener.AdFormat2.APP_OPEN, maxAd.adUnitId, maxAd, ilrdEventImpressionData)
        }
    }
}
