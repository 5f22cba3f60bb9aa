package wallpaper.list

import app.di.AppGraph
import app.di3.ServiceContainer
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView

/**
 * Returns Any: a no-op listener in edit mode, otherwise a WallpaperListPresenter.
 */
class WallpaperListViewModelFactory(private val view: WallpaperListView) : Function0<Any> {
    override fun invoke(): Any {

        // Previews never reach the lookups below, whose !! throws NullPointerException if the
        // graphs are null.
        return if (view.isInEditMode) {
            NoOpWallpaperListListener()
        } else {
            // Shadows the constructor's view; from here on, view is the contract, not the
            // WallpaperListView.
            val view = WallpaperListViewContract(view)
            val syncConsentsManager = AppGraph.Services.getSyncService()
            val consentCoordinator = AppGraph.Services.getConsentStore()
            // AppGraph.current and ServiceContainer.instance must be set before invoke, or the !!
            // throws NullPointerException.
            val valmeVelCurrentManager = AppGraph.current!!.notifier
            val valmeVelRepository = AppGraph.Services.getWallpaperRepository()
            val wallpaperParams = AppGraph.Services.getMediaSource()
            val filesManager = ServiceContainer.instance!!.assetDownloader
            val parallaxManager = AppGraph.Services.getParallaxStore()
            val themeManager = AppGraph.Services.getThemeStore()
            val backPressManager = AppGraph.Services.getNotificationStore()
            val liveWallpaperManager = AppGraph.Services.getLiveWallpaperStore()
            val navigator = AppGraph.Services.getDownloadStore()
            val overlayPermissionManager = AppGraph.current!!.sharedStore
            val localPushManager = AppGraph.Services.getRatingStore()
            val networkManager = AppGraph.Services.getNetworkMonitor()
            val schedulers = AppGraph.Services.getMainThreadExecutor()
            val stack = AppGraph.Services.getJsonParser()
            val wallpaperRepository = AppGraph.Services.getFileSystem()
            val wallpaperStateManager = AppGraph.Services.getWallpaperState()

            // Argument names follow the presenter's parameters; the getter calls show what each
            // one holds.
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
