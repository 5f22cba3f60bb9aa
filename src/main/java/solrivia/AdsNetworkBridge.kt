/*
 * Forwards ad loads to an AdsNetworkInterceptorImpl created once by reflection; when that class
 * cannot be loaded, each load finishes at once. Construction resolves the class, calls its
 * no-argument constructor and stores the result in interceptor. Each load method then wraps the
 * caller's FinishListener in a format-specific callback that calls onFinish when the interceptor
 * reports onComplete. Callers thus get onFinish either right away or from the interceptor.
 */
package solrivia

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.ralvalor.sdk.adskit.AdsNetworkInterceptor
import com.ralvalor.sdk.adskit.max_mediation_amazon.internal.AdsNetworkInterceptorImpl
import java.lang.reflect.InvocationTargetException

class AdsNetworkBridge : AdLoader {
  /**
   * Null only when the implementation class is missing at run time. It is fixed after
   * construction, which keeps the null checks in the load methods valid.
   */
  val interceptor: AdsNetworkInterceptor?

  init {
    var interceptor: AdsNetworkInterceptor? = null
    var interceptorClass: Class<AdsNetworkInterceptorImpl>? = null
    try {
      interceptorClass = AdsNetworkInterceptorImpl::class.java
    } catch (e: ClassNotFoundException) {
      // Without the class, no interceptor is used
    } catch (e: NoClassDefFoundError) {
      // Without the class, no interceptor is used
    }
    if (interceptorClass != null) {
      // A missing class is tolerated, but once the class is found it must build. Any reflective
      // failure becomes an IllegalStateException that aborts construction.
      try {
        val instance: Any = interceptorClass.getConstructor().newInstance()
        interceptor = instance as AdsNetworkInterceptor
      } catch (e: NoSuchMethodException) {
        throw IllegalStateException(e)
      } catch (e: IllegalAccessException) {
        throw IllegalStateException(e)
      } catch (e: InstantiationException) {
        throw IllegalStateException(e)
      } catch (e: InvocationTargetException) {
        throw IllegalStateException(e)
      }
    }
    this.interceptor = interceptor
  }

  override fun loadRewardedVideo(
    rewardedAd: MaxRewardedAd,
    callback: AdLoader.FinishListener
  ) {
    // Without an interceptor the load counts as done, and callback runs on the calling thread
    // before this returns.
    if (this.interceptor == null) {
      callback.onFinish()
      return
    }
    this.interceptor.loadRewardedVideo(rewardedAd, RewardedLoadCallback(callback))
  }

  override fun loadInterstitial(
    interstitialAd: MaxInterstitialAd,
    callback: AdLoader.FinishListener
  ) {
    if (this.interceptor == null) {
      callback.onFinish()
      return
    }
    this.interceptor.loadInterstitial(interstitialAd, InterstitialLoadCallback(callback))
  }

  override fun loadBanner(
    adView: MaxAdView,
    callback: AdLoader.FinishListener
  ) {
    if (this.interceptor == null) {
      callback.onFinish()
      return
    }
    this.interceptor.loadBanner(adView, BannerLoadCallback(callback))
  }
}
