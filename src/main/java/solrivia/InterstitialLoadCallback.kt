/*
 * Adapts the interceptor's Callback2 completion for interstitial loads into a FinishListener
 * onFinish call.
 */
package solrivia

import com.ralvalor.sdk.adskit.AdsNetworkInterceptor

class InterstitialLoadCallback(
  listener: AdLoader.FinishListener) : AdsNetworkInterceptor.Callback2 {
  val finishListener: AdLoader.FinishListener = listener

  override fun onComplete() {
    finishListener.onFinish()
  }
}
