/*
 * Loads one native ad for a fixed meta and mediation placement through the mediation SDK loader.
 * loadNativeAd replaces any earlier loader and view, builds a view from the caller's binder and
 * starts a load. The load's callbacks go to NativeAdListener2, which reads adContainer, listener
 * and the tracker back from this wrapper. Revenue callbacks are forwarded to both the impression
 * notifier and the tracker.
 */
package app.nativeads

import norrerio.events.NorreRioEventListener
import android.app.Application
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.ralvalor.sdk.adskit.AdsKit
import com.ralvalor.sdk.adskit.AdsKitWrapper.CustomNativeAdWrapper
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import com.ralvalor.sdk.adskit.internal.event.InternalEventBridge
import com.ralvalor.sdk.adskit.nativead.CustomNativeAdViewBinder
import com.ralvalor.sdk.adskit.nativead.NativeAdEventMediation
import impressions.ImpressionDataNotifier

internal class NativeAdWrapper(
    private val application: Application,
    val adsPerformanceTrackingManager: NorreRioEventListener,
    val ilrdManager: ImpressionDataNotifier,
    private val metaPlacement: String,
    private val mediationPlacement: String,
) : CustomNativeAdWrapper {

    private var adLoader: MaxNativeAdLoader? = null
    private var adView: MaxNativeAdView? = null
    var adContainer: ViewGroup? = null
    @JvmField
    var listener: CustomNativeAdWrapper.Listener? = null

    override fun setListener(listener: CustomNativeAdWrapper.Listener) {
        // Only one listener may be set; a second setListener without a removeListener in between
        // throws IllegalStateException.
        check(this.listener == null) { "A listener is already set." }
        this.listener = listener
    }

    override fun removeListener(listener: CustomNativeAdWrapper.Listener) {
        // A listener other than the current one is ignored, and the registered listener stays in
        // place.
        if (this.listener == listener) {
            this.listener = null
        }
    }

    override fun loadNativeAd(
        viewGroup: ViewGroup?,
        binder: CustomNativeAdViewBinder?
    ) {
        // Both arguments are required: the container receives the loaded view, and the binder
        // supplies the layout ids.
        if (viewGroup == null) {
            throw IllegalStateException("View group cannot be null")
        }
        if (binder == null) {
            throw IllegalStateException("Binder cannot be null")
        }
        // Releases the previous loader and recycles its view before they are replaced; on the
        // first call both are null and nothing happens.
        adLoader?.destroy()
        adView?.recycle()

        // Capture the adContainer and use it later in the listener.
        adContainer = viewGroup

        val maxBinder = MaxNativeAdViewBinder.Builder(binder.nativeLayout)
            .setTitleTextViewId(binder.titleTextView)
            .setBodyTextViewId(binder.bodyTextView)
            .setStarRatingContentViewGroupId(binder.starRatingContentView)
            .setAdvertiserTextViewId(binder.advertiserTextView)
            .setIconImageViewId(binder.iconImageView)
            .setMediaContentViewGroupId(binder.mediaContentView)
            .setOptionsContentViewGroupId(binder.optionsContentView)
            .setCallToActionButtonId(binder.callToActionView)
            .build()

        adView = MaxNativeAdView(maxBinder, application.baseContext)

        adLoader = MaxNativeAdLoader(mediationPlacement, application.baseContext).apply {
            setNativeAdListener(NativeAdListener2(this@NativeAdWrapper, metaPlacement))
            // Each paid impression becomes one impression-data record, which is sent to both the
            // notifier and the tracker.
            setRevenueListener { ad ->
                val ilrdData = ILRDEventImpressionDataMediationMax(
                    ILRDEventImpressionData.AdType.NATIVE,
                    ad.revenuePrecision,
                    ad.revenue,
                    ad.adUnitId,
                    ad.format.label,
                    ad.networkName,
                )
                ilrdManager.notifyImpressionData(ilrdData)
                adsPerformanceTrackingManager.onAdRevenuePaid(NorreRioEventListener.AdFormat2.NATIVE, ad.adUnitId, ad, ilrdData)
            }
            // Both listeners are set before loading starts, so no early callback goes without a
            // handler.
            loadAd(adView)
        }

        // This event is reported as soon as the load is requested, not when it completes.
        InternalEventBridge.reportNativeAdEvent(
            NativeAdEventMediation(
                3001,
                metaPlacement,
                AdsKit.getMediation().mediationId,
                mediationPlacement
            )
        )
    }

    /**
     * Drops every reference so a later loadNativeAd starts over; the listener stays registered.
     */
    override fun destroyNativeAd() {
        adLoader?.destroy()
        adView?.recycle()
        adLoader = null
        adView = null
        adContainer = null
    }
}
