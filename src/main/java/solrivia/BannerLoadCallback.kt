package solrivia

import banner.BannerAdManager
import com.ralvalor.sdk.adskit.AdNetworkInterceptor

class BannerLoadCallback(listener: BannerAdManager.BannerLoader.LoadFinishCallback) : AdNetworkInterceptor.a_3 {
  /**
   * Stored as FinishListener, so the banner callback must implement it.
   */
  val finishListener: AdLoader.FinishListener = listener

  override fun a() {
    finishListener.onFinish()
  }
}
