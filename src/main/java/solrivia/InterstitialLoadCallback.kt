package solrivia

import com.ralvalor.sdk.adskit.AdNetworkInterceptor
import interstitial.InterstitialAdManager

class InterstitialLoadCallback(
  listener: InterstitialAdManager.ReloadOnFinishCallback) : AdNetworkInterceptor.a_3 {
  /**
   * Stored as FinishListener, so the interstitial callback must implement it.
   */
  val finishListener: AdLoader.FinishListener = listener

  override fun a() {
    finishListener.onFinish()
  }
}
