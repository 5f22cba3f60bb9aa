/*
 * Builds the home controller for a HomeView: a listener that does nothing when the view is in edit
 * mode, otherwise a HomePresenter wired to app-wide services.
 */
package app.home

import app.di.AppGraph
import valmevel.ValmeVelCurrentManager
import app.di3.AssetDownloader
import app.di3.ServiceContainer
import app.valnelia.UnityWallpaperManager
import app.observable2.ObservableInt
import app.wallpapers.WallpaperNameProvider
import com.ralvalor.wallpaper.home_view.HomeView

/**
 * Implements the function type () -> HomeLifecycleListener, so callers invoke it like a lambda;
 * each call builds a new presenter and a new HomeViewAdapter.
 */
internal class HomePresenterFactory(val homeView: HomeView) : () -> HomeLifecycleListener {
    override fun invoke(): HomeLifecycleListener {
        // isInEditMode is true when a layout editor draws the view; returning NoOpHomeListener
        // there keeps AppGraph and ServiceContainer untouched.
        if (homeView.isInEditMode) {
            return NoOpHomeListener()
        }
        // Dependencies come either from AppGraph.Services properties or from values read through
        // AppGraph.current or ServiceContainer.instance. Those holders are force-unwrapped with !!
        // and cast with as, so a null holder throws NullPointerException and a value of another
        // type throws ClassCastException at construction.
        return HomePresenter(
            view = HomeViewAdapter(homeView = homeView),
            adsInterstitialManager = AppGraph.Services.promptController,
            drariLinManager = AppGraph.Services.tabSelector,
            valmeVelCurrentManager = AppGraph.current!!.valmeVelCurrentStore.value as ValmeVelCurrentManager,
            valmeVelRepository = AppGraph.Services.valmeVelRepository,
            eventManager = AppGraph.Services.wallpaperEventTracker,
            filesManager = ServiceContainer.instance!!.executorLazy.value as AssetDownloader,
            fullVersionManager = AppGraph.Services.fullVersionManager,
            homeFullscreenManager = AppGraph.Services.homeFullscreenState,
            homeScrollManager = AppGraph.current!!.homeScrollManager.value as ObservableInt,
            homeTabRepository = AppGraph.current!!.wallpaperNameRepositoryProvider.value as WallpaperNameProvider,
            localPushNotificationManager = AppGraph.Services.localPushScheduleManager,
            mainActivityDisplayedContentManager = AppGraph.Services.homeTabState,
            mainActivityPageCurrentManager = AppGraph.Services.pageNavigator,
            mainActivityUnityViewManager = AppGraph.current!!.unityWallpaperManager.value as UnityWallpaperManager,
            permissionOverlayModalManager = AppGraph.current!!.overlayPermissionState.value,
            storeManager = AppGraph.Services.storeManager,
            toastManager = AppGraph.Services.toastPresenter,
            userFeedbackManager = AppGraph.Services.feedbackManager,
            wallpaperListViewManager = AppGraph.Services.wallpaperStack,
            wallpaperServiceManager = AppGraph.Services.wallpaperSelection,
            wallpaperRepository = AppGraph.Services.wallpaperRepository
        )
    }

}
