/*
 * Adapts the interceptor's Callback2 completion for banner loads into a FinishListener onFinish
 * call.
 */
package solrivia

import com.ralvalor.sdk.adskit.AdsNetworkInterceptor

class BannerLoadCallback(listener: AdLoader.FinishListener) : AdsNetworkInterceptor.Callback2 {
  val finishListener: AdLoader.FinishListener = listener

  override fun onComplete() {
    finishListener.onFinish()
  }
}
