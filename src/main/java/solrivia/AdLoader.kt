package solrivia

import banner.BannerAdManager
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import interstitial.InterstitialAdManager
import rewarded.RewardedAdManager

/**
 * Every load ends with the callback's onFinish, even when no interceptor exists.
 */
interface AdLoader {
  fun loadRewardedVideo(
    rewardedAd: MaxRewardedAd,
    callback: RewardedAdManager.AdLoadRetryCallback
  )

  fun loadInterstitial(
    interstitialAd: MaxInterstitialAd,
    callback: InterstitialAdManager.ReloadOnFinishCallback
  )

  fun loadBanner(
    adView: MaxAdView,
    callback: BannerAdManager.BannerLoader.LoadFinishCallback
  )

  /**
   * Completion signal shared by banner, interstitial and rewarded callbacks.
   */
  interface FinishListener {
    fun onFinish()
  }
}
