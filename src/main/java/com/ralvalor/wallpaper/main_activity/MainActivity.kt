/*
 * Hosts the main screen and hands nearly all of its behavior to a MainActivityPresenter. onCreate
 * inflates the layout, applies system bar styling chosen by API level, and then creates the
 * presenter, telling it whether this is a fresh start. The presenter is built lazily on first use
 * from services taken from AppGraph, with an InterstitialAdsController wrapping the ads manager,
 * so AppGraph.current must be set by then. Back presses go to the presenter first, and the pause,
 * resume and destroy callbacks are forwarded to it.
 */
package com.ralvalor.wallpaper.main_activity

import app.ads.InterstitialAdsController
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.wallpaper.R
import app.di.AppGraph
import mainactivity.MainActivityPresenter
import mainactivity.MainActivityStatusBarController
import app.systembars.ThemeBarsApi21
import app.systembars.ThemeBarsApi23
import app.systembars.ThemeBarsApi26

class MainActivity : AppCompatActivity() {

  /**
   * How the main screen shows its ads; interstitials between screens is the only mode.
   */
  private enum class Mode { INTERSTITIAL }

  private val mode = Mode.INTERSTITIAL

  /**
   * Picks the newest helper the device supports: API 26 and up gets ThemeBarsApi26, 23 to 25 gets
   * ThemeBarsApi23, and anything older gets ThemeBarsApi21. It is built once, on its first use in
   * onCreate.
   */
  private val platformHelper by lazy {
    when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> ThemeBarsApi26(this)
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> ThemeBarsApi23(this)
      else -> ThemeBarsApi21(this)
    }
  }

  /**
   * Exposes the lazily built helper; on the JVM this method is named platformHelperOf.
   */
  @JvmName("platformHelperOf") fun getPlatformHelper() = platformHelper

  private val presenter by lazy {

    val statusBarController = MainActivityStatusBarController(this)
    val catalogAdsManager = AppGraph.Services.adsManager
    val uiSynchronizer = AppGraph.Services.promptController

    // With one mode this branch always runs; any new Mode value would need its own branch here,
    // because the when is used as an expression.
    when (mode) {
      Mode.INTERSTITIAL -> {
        val adsManager = AppGraph.current!!.adsManager.value
        val adsDisplayManager = InterstitialAdsController(
          this,
          adsManager
        )
        val appStatus = AppGraph.current!!.initializerGroup.value
        val appUpdateAccessor = AppGraph.current!!.appUpdateManager.value
        val fullVersionManager = AppGraph.Services.fullVersionManager
        val backPressHandler = AppGraph.Services.backPressHandler
        val activityHolder = AppGraph.Services.activityHolder
        val statusManager = AppGraph.current!!.mainActivityStatusManager.value
        val fullscreenStarter = AppGraph.Services.pageNavigator
        val onBoardingFeature = AppGraph.Services.onBoardingFeature
        val synchronizationManager = SolleVik.getSynchronizationManager()
        val splashStore = AppGraph.current!!.splashStoreController.value
        val shareManager = AppGraph.Services.themeResourcesProvider
        val promptDisplayManager = AppGraph.Services.feedbackManager
        val featureManager = AppGraph.Services.wallpaperStack
        MainActivityPresenter(
          statusBarController,
          catalogAdsManager,
          uiSynchronizer,
          adsDisplayManager,
          appStatus,
          appUpdateAccessor,
          fullVersionManager,
          backPressHandler,
          activityHolder,
          statusManager,
          fullscreenStarter,
          onBoardingFeature,
          synchronizationManager,
          splashStore,
          shareManager,
          promptDisplayManager,
          featureManager
        )
      }
    }
  }

  override fun onBackPressed() {
    // A true result means the presenter handled the press, so the default handling, which finishes
    // the activity, is skipped.
    if (presenter.onBackPressed()) return
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.a_main)
    platformHelper.onCreate()
    // True only when there is no saved state, so the presenter can tell a first launch apart from
    // a recreation.
    presenter.onCreate(savedInstanceState == null)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    presenter.onPause()
  }

  override fun onResume() {
    super.onResume()
    // The activity itself is passed in on every resume.
    presenter.onResume(this)
  }
}
