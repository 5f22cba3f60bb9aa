/*
 * Runs a bid request through the Amazon ads SDK for a MAX banner, interstitial or rewarded ad,
 * using the slot ids held by LazyFactory. Each load method builds a DTBAdRequest with one size and
 * hands it a callback class bound to the MAX ad object. That callback stores the bid response or
 * the error on the ad as a local extra parameter, then calls onComplete on the interceptor
 * callback.
 */
package com.ralvalor.sdk.adskit.max_mediation_amazon.internal

import adnetwork.LazyFactory
import androidx.annotation.Keep
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.ralvalor.sdk.adskit.AdsNetworkInterceptor

@Keep
class AdsNetworkInterceptorImpl : AdsNetworkInterceptor {

  override fun loadBanner(adView: MaxAdView, callback: AdsNetworkInterceptor.Callback2) {
    // A missing slot id throws IllegalStateException from error() before any request is built, so
    // the callback is never invoked.
    val slotId = LazyFactory.bannerSlotId ?: error(
      "The banner slotId isn't initialized, call MaxMediationAmazonHelper.initialize function before"
    )

    val size = MaxAdFormat.BANNER.size
    // The banner size is taken from MaxAdFormat.BANNER, so the bid matches the size MAX shows.
    val dfpAdSize = DTBAdSize(size.width, size.height, slotId)
    val adLoader = DTBAdRequest().apply {
      setSizes(dfpAdSize)
    }
    // Call loadAd on the ad request object to start the request.
    adLoader.loadAd(BannerLoadCallback(adView, callback))
  }

  override fun loadInterstitial(interstitialAd: MaxInterstitialAd, callback: AdsNetworkInterceptor.Callback2) {
    val slotId = LazyFactory.interstitialSlotId ?: error(
      "The interstitial slotId isn't initialized, call MaxMediationAmazonHelper.initialize function before."
    )

    DTBAdRequest().apply {
      // Interstitial and rewarded both request a 320 by 480 video size and differ only in their
      // slot id.
      setSizes(DTBAdSize.DTBVideo(320, 480, slotId))
    }.loadAd(InterstitialLoadCallback(interstitialAd, callback))
  }

  override fun loadRewardedVideo(rewardedAd: MaxRewardedAd, callback: AdsNetworkInterceptor.Callback2) {
    val slotId = LazyFactory.rewardedVideoSlotId ?: error(
      "The rewarded Video slotId isn't initialized, call MaxMediationAmazonHelper.initialize function before."
    )

    DTBAdRequest().apply {
      setSizes(DTBAdSize.DTBVideo(320, 480, slotId))
    }.loadAd(RewardedLoadCallback(rewardedAd, callback))
  }

  class BannerLoadCallback(
    private val adView: MaxAdView,
    private val callback: AdsNetworkInterceptor.Callback2
  ) : DTBAdCallback {

    /**
     * Failure and success each store one object under their own key and then call onComplete, so
     * the caller continues whether or not a bid arrived.
     */
    override fun onFailure(adError: AdError) {
      adView.setLocalExtraParameter("amazon_ad_error", adError)
      callback.onComplete()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
      adView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
      callback.onComplete()
    }
  }

  /**
   * Follows the same store-then-complete order as BannerLoadCallback, storing on the interstitial
   * instead of the banner view.
   */
  class InterstitialLoadCallback(
    private val interstitialAd: MaxInterstitialAd,
    private val callback: AdsNetworkInterceptor.Callback2
  ) : DTBAdCallback {

    override fun onFailure(adError: AdError) {
      interstitialAd.setLocalExtraParameter("amazon_ad_error", adError)
      callback.onComplete()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
      interstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
      callback.onComplete()
    }
  }

  class RewardedLoadCallback(
    private val rewardedAd: MaxRewardedAd,
    private val callback: AdsNetworkInterceptor.Callback2
  ) : DTBAdCallback {

    override fun onFailure(adError: AdError) {
      rewardedAd.setLocalExtraParameter("amazon_ad_error", adError)
      callback.onComplete()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
      rewardedAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
      callback.onComplete()
    }
  }
}
