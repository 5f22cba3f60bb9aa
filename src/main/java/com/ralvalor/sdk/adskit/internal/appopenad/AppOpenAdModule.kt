package com.ralvalor.sdk.adskit.internal.appopenad

import androidx.annotation.Keep
import com.ralvalor.sdk.adskit.AdsKitWrapper
import ads.appopen.AppOpenAdManager
import ads.appopen.AppOpenAdManager2
import ads.config.AppOpenAdConfig

@Keep
class AppOpenAdModule {

  companion object {

    private var appOpenAdManager: AppOpenAdManager? = null

    /**
     * Initialize AppOpen by passing the custom [appOpenAdManagerWrapper],
     * related to the ads AppOpen implementation.
     * Does nothing if it is already initialized.
     */
    @JvmStatic
    fun init(appOpenAdManagerWrapper: AdsKitWrapper.AppOpenAdManagerWrapper, config: AppOpenAdConfig?) {
      // The first wrapper wins, and later calls are ignored even with a different wrapper.
      if (appOpenAdManager == null)
        appOpenAdManager = AppOpenAdManager2(appOpenAdManagerWrapper)
    }

    /**
     * Throws IllegalStateException until init has run.
     */
    @JvmStatic
    fun provideAppOpenAdManager(): AppOpenAdManager {
      return appOpenAdManager
        ?: error("Must call init before calling this method")
    }
  }
}
