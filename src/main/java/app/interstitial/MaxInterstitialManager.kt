/*
 * Loads and shows AppLovin MAX interstitial ads, keeping one loaded ad per loading placement key
 * and telling a single listener when a key becomes loaded or empty. loadInterstitial clears the
 * key, builds a new ad with a callback listener and hands it to the AdLoader, whose finish
 * callback starts the real load. Load failures schedule reloads of the same ad on a main-looper
 * handler with growing delays, counted per ad unit id and dropped when the owning activity is
 * destroyed. showInterstitial takes the stored ad, attaches a revenue listener that feeds both
 * trackers, and shows it. Displaying an ad removes it from the store.
 */
package app.interstitial

import solrivia.AdLoader
import norrerio.events.NorreRioEventListener
import norrerio.events.NorreRioEventListener.AdFormat2 as AdFormat
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.os.HandlerCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ralvalor.sdk.adskit.AdsKitWrapper.InterstitialManagerWrapper
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import impressions.ImpressionDataNotifier
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxInterstitialManager(
    private val adsPerformanceTrackingManager: NorreRioEventListener,
    private val ilrdManager: ImpressionDataNotifier,
    private val adNetworkInterceptorManager: AdLoader,
) : InterstitialManagerWrapper {
    private var listener: InterstitialManagerWrapper.Listener? = null
    /**
     * Failure counts per ad unit id, read and written by onAdLoadFailed. onAdLoaded sets the entry
     * for mediationPlacement back to 0.
     */
    private val retryCounts: HashMap<String, Long> = HashMap()
    /**
     * Only ever holds ads: updateLoadedAd removes the key instead of storing null, so a present
     * key always maps to an ad.
     */
    private val loadedAds: HashMap<String, MaxInterstitialAd> = HashMap()
    private val retryHandler = Handler(Looper.getMainLooper())

    /**
     * Notifies the listener only when the key flips between loaded and empty. For example,
     * clearing an empty key or replacing one ad with another sends nothing, while storing the
     * first ad sends onInterstitialLoadChanged(placement, true).
     */
    private fun updateLoadedAd(interstitialPlacement: String, loadingPlacementKey: String, ad: MaxInterstitialAd?) {
        val isLoadedBefore = loadedAds.containsKey(loadingPlacementKey)
        val isLoadedNow = ad != null

        if (ad != null) {
            loadedAds[loadingPlacementKey] = ad
        } else {
            loadedAds.remove(loadingPlacementKey)
        }
        if (isLoadedNow != isLoadedBefore) {
            listener?.onInterstitialLoadChanged(interstitialPlacement, isLoadedNow)
        }
    }

    override fun isInterstitialLoaded(loadingPlacementKey: String) = loadedAds[loadingPlacementKey] != null

    /**
     * Because no null is ever stored, this gives the same answer as isInterstitialLoaded.
     */
    override fun loadingPlacementsContainsKey(loadingPlacementKey: String) = loadedAds.containsKey(loadingPlacementKey)

    override fun onActivityCreated(activity: Activity) {
        // NOOP
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Pending retries of ads built on this activity end with it; the next activity's resume
        // loads anew.
        retryHandler.removeCallbacksAndMessages(activity)
    }

    override fun setListener(listener: InterstitialManagerWrapper.Listener) {
        this.listener = listener
    }

    override fun loadInterstitial(
        activity: Activity,
        metaPlacement: String,
        mediationPlacement: String,
        loadingPlacementKey: String,
    ): Boolean {
        // Clears any earlier ad for this key first, so the key reads as not loaded while the new
        // ad loads, and a listener that saw it loaded hears false.
        updateLoadedAd(metaPlacement, loadingPlacementKey, null)
        val interstitialAd = MaxInterstitialAd(mediationPlacement, activity)
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Logger.log("onAdLoaded. $ad")
                retryCounts[mediationPlacement] = 0L
                updateLoadedAd(metaPlacement, loadingPlacementKey, interstitialAd)
                adsPerformanceTrackingManager.onAdLoaded(AdFormat.INTERSTITIAL, mediationPlacement, ad)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Logger.log("onAdFailedToLoad. error: ${error.code} ${error.message}")
                Logger.log("onAdFailedToLoad. mediated error: ${error.mediatedNetworkErrorCode} ${error.mediatedNetworkErrorMessage}")
                Logger.log("onAdFailedToLoad. waterfall: ${error.waterfall}")
                updateLoadedAd(metaPlacement, loadingPlacementKey, null)
                listener?.onInterstitialFailed()
                adsPerformanceTrackingManager.onAdFailedToLoad(AdFormat.INTERSTITIAL, adUnitId, error)
                // Worked numbers: the first failure stores 1 and retries after 2^1 = 2 s, and the
                // second after 4 s. The sixth and later failures wait 64 s. The fifteenth failure
                // in a row resets the count without retrying, so at most 14 retries follow one
                // load.
                var retryCount = 1L
                if (retryCounts.containsKey(adUnitId)) {
                    retryCount += retryCounts.getValue(adUnitId)
                }
                // Give up after 15 attempts and reset the counter
                if (retryCount >= 15) {
                    retryCounts[adUnitId] = 0L
                    return
                }
                retryCounts[adUnitId] = retryCount
                // Exponential backoff, capped at 2^6 seconds
                val retryDelay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6L, retryCount).toDouble()).toLong())
                // The retry reloads the same ad object, so this listener handles its result. It is
                // keyed by the activity, whose destroy cancels it.
                HandlerCompat.postDelayed(retryHandler, { interstitialAd.loadAd() }, activity, retryDelay)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                // With the shown ad removed, showInterstitial fails for this key until
                // loadInterstitial runs again and that load succeeds.
                updateLoadedAd(metaPlacement, loadingPlacementKey, null)
                listener?.onInterstitialShown(metaPlacement)
                adsPerformanceTrackingManager.onAdImpression(AdFormat.INTERSTITIAL, mediationPlacement, ad)
            }

            override fun onAdClicked(ad: MaxAd) {
                listener?.onInterstitialClicked()
            }

            override fun onAdHidden(ad: MaxAd) {
                listener?.onInterstitialDismissed(metaPlacement)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Logger.log("onAdFailedToShowFullScreenContent. $error")
                updateLoadedAd(metaPlacement, loadingPlacementKey, null)
                listener?.onInterstitialFailed()
            }
        })
        // loadAd runs only once the AdLoader calls onFinish. The method returns true whether or
        // not the load later succeeds.
        adNetworkInterceptorManager.loadInterstitial(interstitialAd, object : AdLoader.FinishListener {
            override fun onFinish() {
               interstitialAd.loadAd()
            }
        })
        return true
    }

    override fun showInterstitial(
        activity: Activity,
        loadingPlacementKey: String,
        mediationPlacement: String,
    ): Boolean {
        // Needs both a stored ad and isReady. If either is missing, it returns false without
        // showing anything.
        val interstitialAd = loadedAds[loadingPlacementKey]
        if (interstitialAd == null) {
            Logger.log("showInterstitial. Fail because no interstitialAd")
            return false
        }
        if (!interstitialAd.isReady) {
            Logger.log("showInterstitial. Fail because interstitial is not ready")
            return false
        }
        // Set just before showAd, so revenue from this showing reaches both trackers.
        interstitialAd.setRevenueListener { ad ->
            // The ILRD record takes the unit id from the ad, while performance tracking uses the
            // interstitial's own id. A single ILRD object is passed to both trackers, ILRD first.
            val ilrdData = ILRDEventImpressionDataMediationMax(
                ILRDEventImpressionData.AdType.INTERSTITIAL,
                ad.revenuePrecision,
                ad.revenue,
                ad.adUnitId,
                ad.format.label,
                ad.networkName
            )
            ilrdManager.notifyImpressionData(ilrdData)
            adsPerformanceTrackingManager.onAdRevenuePaid(AdFormat.INTERSTITIAL, interstitialAd.adUnitId, ad, ilrdData)
        }
        interstitialAd.showAd()
        return true
    }

    /**
     * Writes every message at error level under the AdsKit tag.
     */
    private object Logger {
        fun log(message: String?) {
            Log.e("AdsKit", "Interstitial. $message")
        }
    }
}
