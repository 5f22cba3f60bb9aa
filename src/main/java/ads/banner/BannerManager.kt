/*
 * Builds banner ad views and wraps each in a container that controls loading and teardown.
 * createBannerContainerView configures an AutoRefreshAdView with centered gravity, a full-width
 * adaptive height from getBannerHeightPx and a listener that reports events through this manager's
 * tracker. The container routes every load through the ad loader's loadBanner callback and, after
 * destroy(), refuses new loads and skips pending ones.
 */
package ads.banner

import norrerio.events.NorreRioEventListener
import solrivia.AdLoader
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.ralvalor.sdk.adskit.AdsKitWrapper
import impressions.ImpressionDataNotifier

internal class BannerManager(
    val adsPerformanceTrackingManager: NorreRioEventListener,
    private val ilrdManager: ImpressionDataNotifier,
    private val adNetworkInterceptorManager: AdLoader,
) : AdsKitWrapper.BannerManagerWrapper {

    override fun createBannerContainerView(
        context: Context,
        placement: String,
        metaPlacement: String,
        gravity: Int,
    ): BannerAd {

        // Creates the view and set the gravity
        val adView = AutoRefreshAdView(placement, context).apply {
            // CENTER_HORIZONTAL is OR'ed in, so the caller's vertical bits stay: BOTTOM (0x50)
            // becomes 0x51.
            setGravity(gravity or Gravity.CENTER_HORIZONTAL)
            val heightPx = getBannerHeightPx(context)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
            setExtraParameter("adaptive_banner", "true")
            setBackgroundColor(Color.TRANSPARENT)
            // Set listeners
            setListener(BannerAdListener(this@BannerManager))
            setRevenueListener { ad ->
                // Banner ad revenue paid.

            }
        }

        // Wrapped in the container
        return BannerContainer(adView, this)
    }

    /**
     * Converts the display width to dp, asks the SDK for the adaptive banner size at that width,
     * then converts its height back to pixels; e.g. 1080 px wide at density 3 is a 360 dp width.
     */
    override fun getBannerHeightPx(context: Context): Int {
        val format: MaxAdFormat = MaxAdFormat.BANNER
        // Get the ad view's banner size
        val display: Display = if (context is Activity) {
            context.windowManager.defaultDisplay
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val adWidth = AppLovinSdkUtils.pxToDp(context, outMetrics.widthPixels)
        val dpAdSize: AppLovinSdkUtils.Size = format.getAdaptiveSize(
            adWidth,
            context
        )
        val heightDp = dpAdSize.height
        return AppLovinSdkUtils.dpToPx(context, heightDp)
    }

    internal object BannerLog {
        fun log(string: String) {
            Log.e("AdsKit", "Banner. $string")
        }
    }
    private class BannerContainer(
        private val adView: MaxAdView,
        private val manager: BannerManager,
    ) : BannerAd {

        /**
         * Set once by destroy() and never cleared; checked both when a load is requested and when
         * the loader's callback runs.
         */
        private var isDestroyed: Boolean = false

        override fun getView(): MaxAdView {
            return adView
        }

        override fun loadAd() {
            // Calling loadAd() after destroy() throws IllegalStateException.
            check(!isDestroyed) { "loadAd() on a destroyed-ad by a destroy() previous call" }
            manager.adNetworkInterceptorManager.loadBanner(adView) {
                // If the callback runs after destroy(), the destroyed view is not asked to load.
                if (isDestroyed) {
                    return@loadBanner
                }
                adView.loadAd()
            }
        }

        override fun destroy() {
            // Guaranteed no more ad load/reload will be called after this point
            adView.destroy()
            isDestroyed = true
            // A view that was never attached has no parent, so removal is skipped.
            val viewParent = adView.parent ?: return
            if (viewParent is ViewGroup) {
                // Detach from the current parent
                viewParent.removeView(adView)
            }
        }
    }
}
