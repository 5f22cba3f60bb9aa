package solrivia

import com.ralvalor.sdk.adskit.AdNetworkInterceptor
import rewarded.RewardedAdManager

class RewardedLoadCallback(listener: RewardedAdManager.AdLoadRetryCallback) :
  AdNetworkInterceptor.a_3 {
  /**
   * Stored as FinishListener, so the rewarded callback must implement it.
   */
  val finishListener: AdLoader.FinishListener = listener

  override fun a() {
    finishListener.onFinish()
  }
}
