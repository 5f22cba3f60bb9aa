/*
 * Declares loading for rewarded, interstitial and banner MAX ads. Each load reports only
 * completion, through a no-argument FinishListener that carries no success or failure result.
 */
package solrivia

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd

interface AdLoader {
  fun loadRewardedVideo(
    rewardedAd: MaxRewardedAd,
    callback: FinishListener
  )

  fun loadInterstitial(
    interstitialAd: MaxInterstitialAd,
    callback: FinishListener
  )

  fun loadBanner(
    adView: MaxAdView,
    callback: FinishListener
  )

  fun interface FinishListener {
    fun onFinish()
  }
}
