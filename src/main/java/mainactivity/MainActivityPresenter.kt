/*
 * Drives the main activity. onCreate registers a listener on each of eight collaborators and
 * onDestroy removes the same eight, while most listener classes call back into showAds or the two
 * bar methods. showAds orders the startup path of onboarding, ad consent and splash store.
 * updateSystemBars and updateStatusBarColor share one priority: home page first, then an open
 * wallpaper stack, then the theme. onResume and onPause attach and detach the activity in the
 * holder, and showAds needs that activity before it can launch the splash store.
 */
package mainactivity

import android.app.Activity
import dorsatia.AdsManager
import dorsatia.AdsManager.ReadyListener
import app.ads.AdsController
import app.ads.PromptController.PromptCondition
import app.ads.PromptController
import app.activity.ActivityHolder
import app.backpress.BackPressHandler
import app.billing2.BillingSession
import app.di.SplashStoreNavigatorProvider
import app.initialization.InitializerGroup
import app.navigation.PageNavigator
import app.onboarding.feature.OnBoardingFeature
import app.theme.selection.LightThemeResources
import app.theme.selection.ThemeColors
import app.theme.selection.ThemeResourcesProvider
import appupdate.AppUpdateManager
import drawermenu.MenuEntry
import feedback3.FeedbackManager
import fullversion.FullVersionManager
import status.StatusProvider
import mainactivity.MainActivityStatusManager.MainActivityStatus
import splashstore.SplashStoreController
import wallpaper.list.WallpaperStack

internal class MainActivityPresenter(
    private val view: StatusBarController,
    val adsManager: AdsManager,
    val adsInterstitialManager: PromptController,
    val adsDisplayManager: AdsController,
    val applicationLaunchLoadingManager: InitializerGroup,
    val appUpdateManager: AppUpdateManager,
    val fullVersionManager: FullVersionManager,
    val mainActivityBackManager: BackPressHandler,
    val mainActivityLifecycleManager: ActivityHolder,
    val mainActivityManager: MainActivityStatusManager,
    val mainActivityPageCurrentManager: PageNavigator,
    val onBoardingManager: OnBoardingFeature,
    val ratingManager: BillingSession,
    val splashStoreStrategyManager: SplashStoreController,
    val themeManager: ThemeResourcesProvider,
    val userFeedbackManager: FeedbackManager,
    val wallpaperListViewManager: WallpaperStack
) : MainActivityLifecycle {

    /**
     * Listener objects are created once per presenter, so the same instances are passed to add and
     * later to remove.
     */
    private val adsListener: ReadyListener = MainActivityReadyListener(this)

    private val adsInterstitialListener: PromptCondition = MainActivityPromptCondition(this)

    private val launchLoadingListener: StatusProvider.StatusListener =
        MainActivityStatusProviderListener(this)

    private val pageCurrentListener: PageNavigator.PageListener = MainActivityPageListener(this)

    private val onBoardingListener: OnBoardingFeature.Listener = MainActivityOnBoardingListener(this)

    private val ratingListener: BillingSession.SessionListener = MainActivityBillingSessionListener(this)

    private val themeListener: ThemeResourcesProvider.ThemeChangeListener = MainActivityThemeListener(this)


    private val wallpaperListListener: WallpaperStack.StackListener = MainActivityWallpaperListListener(this)

    /**
     * A per-presenter flag that keeps showAds, which several listeners call, from launching the
     * splash store twice.
     */
    private var splashStoreLaunched = false

    override fun onCreate(restored: Boolean) {
        mainActivityManager.setStatus(MainActivityStatus.CREATED)
        adsManager.addListener(adsListener)
        adsInterstitialManager.addDelegate(adsInterstitialListener)
        applicationLaunchLoadingManager.addListener(launchLoadingListener)
        mainActivityPageCurrentManager.addListener(pageCurrentListener)
        onBoardingManager.addListener(onBoardingListener)
        ratingManager.addSessionListener(ratingListener)
        themeManager.addListener(themeListener)
        wallpaperListViewManager.addListener(wallpaperListListener)

        val lifecycleManager = mainActivityLifecycleManager
        // Listeners are registered before the holder is notified and before the first showAds, so
        // changes raised during or after this call reach the presenter.
        lifecycleManager.notifyCreate(restored)
        showAds()
        updateSystemBars()
        updateStatusBarColor()
    }


    fun showAds() {
        // Nothing is shown until the billing session's connection state equals 3. Each listener
        // calls this again, so a later change can let it pass.
        if (ratingManager.connectionState != 3) {
            return
        }
        // Onboarding comes first: while it should show, neither consent nor the splash store is
        // touched.
        if (onBoardingManager.shouldShowOnBoarding()) {
            onBoardingManager.start()
        } else {
            // Full-version users skip consent. Everyone else goes through canShowConsent, and sees
            // the splash store once per launch until it was closed.
            if (fullVersionManager.isFullVersionUnlocked()) {
                adsDisplayManager.skipConsent()
            } else {
                adsDisplayManager.canShowConsent()
                val activity = mainActivityLifecycleManager.activity
                // With no attached activity, as after onPause, the flag stays false, so a later
                // call can still launch the store.
                if (activity != null && !splashStoreLaunched && splashStoreStrategyManager.isReady() &&
                    !splashStoreStrategyManager.isSplashStoreDone()) {
                    splashStoreLaunched = true
                    SplashStoreNavigatorProvider().launchStore(activity)
                }
            }
        }
    }

    fun updateSystemBars() {
        // The home page and an open wallpaper stack both reset fullscreen before the theme is
        // looked at. Only after that does a light theme enter fullscreen, and any other theme exit
        // it.
        if (mainActivityPageCurrentManager.getPage() === MenuEntry.HOME) {
            view.resetFullscreen()
            return
        }
        if (wallpaperListViewManager.peek() != null) {
            view.resetFullscreen()
            return
        }
        if (themeManager.getCurrentResources() is LightThemeResources) {
            view.enterFullscreen()
        } else {
            view.exitFullscreen()
        }
    }

    fun updateStatusBarColor() {
        val currentColor: ThemeColors
        // Uses the same priority as updateSystemBars, so the home page and wallpaper views always
        // get light colors whatever the theme.
        if (mainActivityPageCurrentManager.getPage() === MenuEntry.HOME) {
            currentColor = LightThemeResources()
        } else if (wallpaperListViewManager.peek() != null) {
            currentColor = LightThemeResources()
        } else {
            // The theme provider must return resources here; a null throws NullPointerException.
            currentColor = themeManager.getCurrentResources()!!
        }
        view.setStatusBarColor(currentColor.statusBarColor)

        // The second argument is true only for light resources, so it is always true on the home
        // page.
        view.setBarColor(currentColor.navigationBarColor, currentColor is LightThemeResources)
    }

    override fun onBackPressed(): Boolean {
        return mainActivityBackManager.onBackPressed()
    }

    /**
     * Removes exactly the listeners added in onCreate, in the same order, then destroys the ads
     * controller.
     */
    override fun onDestroy() {
        mainActivityManager.setStatus(MainActivityStatus.IDLE)
        adsManager.removeListener(adsListener)
        adsInterstitialManager.removeDelegate(adsInterstitialListener)
        applicationLaunchLoadingManager.removeListener(launchLoadingListener)
        mainActivityPageCurrentManager.removeListener(pageCurrentListener)
        onBoardingManager.removeListener(onBoardingListener)
        ratingManager.removeListener(ratingListener)
        themeManager.removeListener(themeListener)
        wallpaperListViewManager.removeListener(wallpaperListListener)
        adsDisplayManager.destroy()
    }

    override fun onPause() {
        mainActivityManager.setStatus(MainActivityStatus.STARTED)
        // After detaching, showAds cannot launch the splash store until onResume attaches an
        // activity again.
        mainActivityLifecycleManager.onActivityDetached()
    }

    override fun onResume(activity: Activity) {
        mainActivityManager.setStatus(MainActivityStatus.RESUMED)
        mainActivityLifecycleManager.onActivityAttached(activity)
        adsDisplayManager.loadInterstitial()

        val splashStoreDone = splashStoreStrategyManager.isSplashStoreDone()
        val fullVersionUnlocked = fullVersionManager.isFullVersionUnlocked()
        val onBoardingComplete = onBoardingManager.isComplete()
        // Update checks wait for onboarding to finish and for either a finished splash store or
        // the full version. For example, a finished store with onboarding still incomplete skips
        // the check.
        if ((splashStoreDone || fullVersionUnlocked) && onBoardingComplete) {
            appUpdateManager.checkForUpdate()
        }
    }

}
