/*
 * Adapts MAX rewarded ads to the wrapper's rewarded-video interface. loadRewardedVideo creates an
 * ad bound to the current foreground activity, attaches a listener, and passes the ad to
 * adNetworkInterceptor with a callback that starts the real load. A successful load stores the ad
 * in containers under its metaPlacement, where showRewardedVideo takes it out and shows it; failed
 * loads retry with exponential backoff. The foreground activity comes from lifecycle callbacks
 * registered at construction, and events reach the app only after setListener has been called.
 */
package ads.rewarded

import norrerio.events.NorreRioEventListener
import solrivia.AdLoader
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ralvalor.sdk.adskit.AdsKitWrapper
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import impressions.ImpressionDataNotifier
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxRewardedVideoManager(
    private val performanceTracking: NorreRioEventListener,
    application: Application,
    private val ilrdManager: ImpressionDataNotifier,
    private val adNetworkInterceptor: AdLoader,
) : AdsKitWrapper.RewardedVideoManagerWrapper {
    companion object LogHelper {
        fun log(msg: String) {
            Log.e("AdsKit", "RewardVideo. $msg")
        }
    }

    /**
     * Given to adNetworkInterceptor as its finish callback; the MAX load starts only when the
     * interceptor calls onFinish.
     */
    class AdLoadRetryCallback(private val ad: MaxRewardedAd) : AdLoader.FinishListener {
        override fun onFinish() {
            ad.loadAd()
        }
    }

    private var listener: AdsKitWrapper.RewardedVideoManagerWrapper.Listener? = null
    /**
     * Loaded, not yet shown ads keyed by metaPlacement; a later successful load for the same
     * metaPlacement replaces the entry.
     */
    private val containers = HashMap<String, RewardedAdContainer>()
    /**
     * Consecutive load failures per ad unit; reset to 0 on success and after the 15th failure.
     */
    private val loadFailureCounts = HashMap<String, Long>()
    private var rewardedVideoShowing = false
    private var foregroundActivity = WeakReference<Activity?>(null)

    init {
        // Only lifecycle events after this registration are seen, so an activity resumed earlier
        // stays unknown, and loads fail, until it resumes again.
        application.registerActivityLifecycleCallbacks(ActivityTracker())
    }

    override fun hasRewardedVideo(placement: String): Boolean {
        // Containers are keyed by metaPlacement, so this scans every entry for a matching
        // placement.
        return containers.values.any { container -> container.placement == placement }
    }

    override fun loadRewardedVideo(placement: String, metaPlacement: String): Boolean {
        // MAX ads are created against an activity, so without a resumed one the load is rejected
        // and the listener is told.
        val foregroundActivity = foregroundActivity.get()
        if (foregroundActivity == null) {
            LogHelper.log("The foreground activity is null - cannot load")
            listener?.onRewardedVideoLoadFailure(placement, -5601)
            return false
        }

        if (rewardedVideoShowing) {
            LogHelper.log("An RV is still displayed - cannot load")
            listener?.onRewardedVideoLoadFailure(placement, -23)
            return false
        }

        // The placement string serves as the MAX ad unit id, so adUnitId in the failure callback
        // names the same unit.
        val rewardedAd = MaxRewardedAd.getInstance(placement, foregroundActivity)

        rewardedAd.setListener(object : MaxRewardedAdListener {
            override fun onRewardedVideoStarted(ad: MaxAd) {

            }

            override fun onRewardedVideoCompleted(ad: MaxAd) {

            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                val listener = listener ?: return
                listener.onRewardedVideoCompleted(setOf(placement))
            }

            override fun onAdLoaded(ad: MaxAd) {
                // The ad is cached before the listener hears of success, so a show from inside
                // that callback finds it.
                loadFailureCounts[placement] = 0L
                containers[metaPlacement] = RewardedAdContainer(
                    placement,
                    metaPlacement,
                    rewardedAd,
                )
                listener?.onRewardedVideoLoadSuccess(placement)

                performanceTracking.onAdLoaded(
                    NorreRioEventListener.AdFormat2.REWARDED, placement, ad
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                rewardedVideoShowing = true

                performanceTracking.onAdImpression(
                    NorreRioEventListener.AdFormat2.REWARDED, placement, ad
                )
            }

            override fun onAdHidden(ad: MaxAd) {
                rewardedVideoShowing = false
            }

            override fun onAdClicked(ad: MaxAd) {
                // no op
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                LogHelper.log("onAdFailedToLoad. error: ${error.code} ${error.message}")
                LogHelper.log("onAdFailedToLoad. mediated error: ${error.mediatedNetworkErrorCode} ${error.mediatedNetworkErrorMessage}")
                LogHelper.log("onAdFailedToLoad. waterfall: ${error.waterfall}")

                // Any ad cached under this metaPlacement is dropped, so show fails until a later
                // load succeeds.
                containers.remove(metaPlacement)
                listener?.onRewardedVideoLoadFailure(placement, error.code)

                performanceTracking.onAdFailedToLoad(
                    NorreRioEventListener.AdFormat2.REWARDED, adUnitId, error
                )

                var currentLoadFailures = 1L
                if (loadFailureCounts.containsKey(adUnitId)) {
                    currentLoadFailures = 1L + loadFailureCounts.getValue(adUnitId)
                }
                // max retry
                if (currentLoadFailures >= 15L) {
                    // At the 15th consecutive failure the count resets to 0 and no retry is
                    // scheduled; loading resumes only on a new loadRewardedVideo call.
                    loadFailureCounts[adUnitId] = 0L
                    return
                }

                loadFailureCounts[adUnitId] = currentLoadFailures

                // Exponential backoff
                val retryDelayMillis = TimeUnit.SECONDS.toMillis(
                    2.0.pow(min(6L, currentLoadFailures).toDouble()).toLong()
                )
                // Delay is 2^min(6, failures) seconds: failures 1 to 6 give 2, 4, 8, 16, 32, 64 s,
                // and 7 to 14 stay at 64 s. Retries call loadAd directly, bypassing
                // adNetworkInterceptor.
                Handler(Looper.myLooper()!!).postDelayed({ rewardedAd.loadAd() }, retryDelayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                LogHelper.log("onAdFailedToShowFullScreenContent. $error")
            }
        })

        // Returning true means the request was handed to the interceptor, not that an ad loaded;
        // results arrive through the listener above.
        adNetworkInterceptor.loadRewardedVideo(rewardedAd, AdLoadRetryCallback(rewardedAd))

        return true
    }

    override fun showRewardedVideo(placement: String, metaPlacement: String): Boolean {
        if (!containers.containsKey(metaPlacement)) {
            LogHelper.log("showRewardedVideo. Fail because no rewardedAdContainer")
            return false
        }

        val rewardedAd = containers.getValue(metaPlacement).rewardedAd
        if (!rewardedAd.isReady) {
            LogHelper.log("showRewardedVideo. Fail because reward ad not ready")
            return false
        }

        // Removed before showing so the same loaded ad is shown at most once through this manager.
        containers.remove(metaPlacement)

        // Ad Revenue Listener
        rewardedAd.setRevenueListener { ad ->
            ilrdManager.notifyImpressionData(
                ILRDEventImpressionDataMediationMax(
                    ILRDEventImpressionData.AdType.REWARDED,
                    ad.revenuePrecision,
                    ad.revenue,
                    ad.adUnitId,
                    ad.format.label,
                    ad.networkName
                )
            )
        }
        rewardedAd.showAd()

        // Started is reported as soon as showAd returns, not from onAdDisplayed, so it fires even
        // if display later fails.
        listener?.onRewardedVideoStarted(placement)
        return true
    }

    override fun setListener(listener: AdsKitWrapper.RewardedVideoManagerWrapper.Listener) {
        this.listener = listener
    }

    override fun onActivityCreated(activity: Activity) {
        // no op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no op
    }

    inner class ActivityTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // no op
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no op
        }

        override fun onActivityPaused(activity: Activity) {
            // Cleared only when the paused activity is the tracked one, so a late pause of an
            // older activity can't erase a newer resumed one.
            if (foregroundActivity.get() === activity) {
                foregroundActivity = WeakReference(null as Activity?)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            foregroundActivity = WeakReference(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no op
        }

        override fun onActivityStarted(activity: Activity) {
            // no op
        }

        override fun onActivityStopped(activity: Activity) {
            // no op
        }
    }

    data class RewardedAdContainer(
        val placement: String,
        val metaPlacement: String,
        val rewardedAd: MaxRewardedAd,
    )
}
