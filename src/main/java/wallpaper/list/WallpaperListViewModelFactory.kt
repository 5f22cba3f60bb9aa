/*
 * Produces the WallpaperListLifecycle for a WallpaperListView. In normal mode this is a presenter
 * whose view contract and eighteen other dependencies are read from the app-wide service graph on
 * every invoke. Each local is named after the presenter parameter it fills, not after the service
 * it reads, so the pairing can be followed argument by argument.
 */
package wallpaper.list

import app.di.AppGraph
import app.di3.ServiceContainer
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView

/**
 * Returns a no-op listener in edit mode, otherwise a WallpaperListPresenter.
 */
class WallpaperListViewModelFactory(private val view: WallpaperListView) : Function0<WallpaperListLifecycle> {
    override fun invoke(): WallpaperListLifecycle {

        // Layout editor previews take this branch, so no service graph is touched while a preview
        // renders.
        return if (view.isInEditMode) {
            NoOpWallpaperListListener()
        } else {
            // Shadows the view property from here on; the presenter receives this contract
            // wrapper, not the raw WallpaperListView.
            val view = WallpaperListViewContract(view)
            val syncConsentsManager = AppGraph.Services.promptController
            val consentCoordinator = AppGraph.Services.tabSelector
            // AppGraph.current and ServiceContainer.instance must already be set; if invoke runs
            // before they are, the !! calls throw NullPointerException.
            val valmeVelCurrentManager = AppGraph.current!!.valmeVelCurrentStore.value
            val valmeVelRepository = AppGraph.Services.valmeVelRepository
            val wallpaperParams = AppGraph.Services.wallpaperEventTracker
            val filesManager = ServiceContainer.instance!!.executorLazy.value
            val parallaxManager = AppGraph.Services.fullVersionManager
            val themeManager = AppGraph.Services.homeFullscreenState
            val backPressManager = AppGraph.Services.backPressHandler
            val liveWallpaperManager = AppGraph.Services.homeTabState
            val navigator = AppGraph.Services.pageNavigator
            val overlayPermissionManager = AppGraph.current!!.overlayPermissionState.value
            val localPushManager = AppGraph.Services.localPushScheduleManager
            val networkManager = AppGraph.Services.storeManager
            val schedulers = AppGraph.Services.toastPresenter
            val stack = AppGraph.Services.wallpaperStack
            val wallpaperRepository = AppGraph.Services.wallpaperRepository
            val wallpaperStateManager = AppGraph.Services.wallpaperSelection

            // Named arguments bind each dependency explicitly, so reordering the presenter's
            // constructor parameters would not change the wiring.
            WallpaperListPresenter(
                view = view,
                syncConsentsManager = syncConsentsManager,
                consentCoordinator = consentCoordinator,
                valmeVelCurrentManager = valmeVelCurrentManager,
                valmeVelRepository = valmeVelRepository,
                wallpaperParams = wallpaperParams,
                filesManager = filesManager,
                parallaxManager = parallaxManager,
                themeManager = themeManager,
                backPressManager = backPressManager,
                liveWallpaperManager = liveWallpaperManager,
                navigator = navigator,
                overlayPermissionManager = overlayPermissionManager,
                localPushManager = localPushManager,
                networkManager = networkManager,
                schedulers = schedulers,
                stack = stack,
                wallpaperRepository = wallpaperRepository,
                wallpaperStateManager = wallpaperStateManager,
            )
        }
    }
}
