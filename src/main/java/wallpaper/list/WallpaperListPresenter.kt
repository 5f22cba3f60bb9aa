package wallpaper.list

import android.app.Activity
import androidx.annotation.IntRange
import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.backpress.BackPressHandler
import app.callback.StringFlagListener
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.hometab.HomeTabState
import app.localpush.LocalPushScheduleManager
import app.navigation.PageNavigator
import store.StoreManager
import app.overlaypermission.OverlayPermissionState
import app.tabs.state.TabSelector
import app.wallpaper.list.WallpaperListViewUnityViewModel
import app.wallpaper.selection.WallpaperSelection
import app.wallpaper.view.WallpaperListViewParallaxViewModel
import content.MarketAvailability
import content.ParallaxWallpaper
import content.StandardWallpaper
import content.UnityWallpaperSource
import data.wallpaper.WallpaperRepository
import drabevan.ValmeVelRepository
import fullversion.FullVersionManager
import observable.bools.BoolObservable
import valmevel.ValmeVelCurrentManager
import wallpaper.battery.WallpaperListViewValmeVelViewModel
import wallpaperlist.WallpaperItem

/**
 * Presenter of the full-screen list (WallpaperListView): shows the page on top of the stack, keeps
 * HomeTabState on the visible id and holds the list's set action, as HomePresenter does for the
 * home pager.
 */
class WallpaperListPresenter(
    val view: WallpaperListContract,
    private val syncConsentsManager: PromptController,
    private val consentCoordinator: TabSelector,
    private val valmeVelCurrentManager: ValmeVelCurrentManager,
    private val valmeVelRepository: ValmeVelRepository,
    private val wallpaperParams: WallpaperEventTracker,
    private val filesManager: AssetDownloader,
    private val parallaxManager: FullVersionManager,
    val themeManager: BoolObservable,
    private val backPressManager: BackPressHandler,
    val liveWallpaperManager: HomeTabState,
    val navigator: PageNavigator,
    private val overlayPermissionManager: OverlayPermissionState,
    private val localPushManager: LocalPushScheduleManager,
    private val networkManager: StoreManager,
    private val schedulers: StringFlagListener,
    val stack: WallpaperStack,
    private val wallpaperRepository: WallpaperRepository,
    private val wallpaperStateManager: WallpaperSelection,
) : WallpaperListLifecycle {

    private val stackListener = PresenterStackChangeListener(this)
    private val favoriteListener = PresenterFavoriteChangeListener(this)
    private val valmeVelListener = PresenterWallpaperChangeListener(this)
    private val downloadListener = object : AssetDownloader.DownloadListener {
        override fun onStateChanged(filePath: String) = updateStatus()
        override fun onError(filePath: String, error: Exception) = updateStatus()
    }

    /**
     * The ids of the page on top of the stack; empty when no list is open.
     */
    fun getWallpaperTabs(): List<String> = stack.peek()?.contentIds.orEmpty()

    /**
     * Rebuilds the pages for the list on top: one view model per id, by content type.
     */
    fun onWallpaperStackChanged() {
        val items = ArrayList<Any>()
        for (contentId in getWallpaperTabs()) {
            if (valmeVelRepository.hasWatcher(contentId)) {
                items.add(WallpaperListViewValmeVelViewModel(contentId))
                continue
            }
            when (wallpaperRepository.getWallpaper(contentId)) {
                is UnityWallpaperSource -> items.add(WallpaperListViewUnityViewModel(contentId))
                is StandardWallpaper -> items.add(WallpaperItem(contentId))
                is ParallaxWallpaper -> items.add(WallpaperListViewParallaxViewModel(contentId))
            }
        }
        view.setItems(items)
        updateStatus()
        requestVideo(view.getCurrentItem())
    }

    fun onValmeVelChanged() = updateStatus()

    /**
     * The action shows the current watcher as set; a wallpaper whose video is not downloaded yet
     * shows the download state.
     */
    private fun updateStatus() {
        val contentId = getWallpaperTabs().getOrNull(view.getCurrentItem()) ?: return
        val status = when {
            valmeVelRepository.hasWatcher(contentId) ->
                if (valmeVelCurrentManager.currentId == contentId) app.home.HomeActionType.UNSET_BATTERY_WATCHER
                else app.home.HomeActionType.SET_BATTERY_WATCHER
            else -> (wallpaperRepository.getWallpaper(contentId) as? StandardWallpaper)
                ?.takeIf { filesManager.getState(it.videoFileId) != DownloadState.DOWNLOADED }
                ?.let { app.home.HomeActionType.DOWNLOAD } ?: app.home.HomeActionType.SET_WALLPAPER
        }
        view.setStatus(status)
    }

    override fun onPageScrolledOffset(positionOffset: Float, @IntRange(from = 0) position: Int) {
        // The displayed id follows the page the pager rests on; it is cleared during a swipe.
        val id = if (positionOffset == 0f) getWallpaperTabs().getOrNull(position) else null
        liveWallpaperManager.selectedTab = id
    }

    override fun onPageSelected(@IntRange(from = 0) position: Int) {
        updateStatus()
        requestVideo(position)
    }

    /**
     * Starts the download of the shown page's video (a video wallpaper or a watcher), as
     * HomePresenter.releaseFilesAt does for the home pager; the set action needs it downloaded.
     */
    private fun requestVideo(position: Int) {
        val contentId = getWallpaperTabs().getOrNull(position) ?: return
        val videoFileId = if (valmeVelRepository.hasWatcher(contentId)) valmeVelRepository.getValmeVel(contentId).videoMwmFileId
            else (wallpaperRepository.getWallpaper(contentId) as? StandardWallpaper)?.videoFileId ?: return
        if (filesManager.getState(videoFileId) == DownloadState.NOT_DOWNLOADED) {
            filesManager.download(videoFileId)
        }
    }

    /**
     * The set action of the visible page, with the checks of HomePresenter.onActivityReady: a
     * locked wallpaper or watcher opens the reward modal or the store, a video must be downloaded.
     */
    override fun onActivityAttached(activity: Activity) {
        val contentId = getWallpaperTabs().getOrNull(view.getCurrentItem()) ?: return
        if (valmeVelRepository.hasWatcher(contentId)) {
            if (valmeVelCurrentManager.currentId == contentId) {
                valmeVelCurrentManager.clearCurrentId()
                view.showUnsetStatus()
                return
            }
            // As on the home pager: while overlays may not be drawn the permission modal shows.
            overlayPermissionManager.refresh()
            if (overlayPermissionManager.isMissing()) {
                return
            }
            val valmeVel = valmeVelRepository.getValmeVel(contentId)
            if (openLock(activity, valmeVel.marketAvailability) { consentCoordinator.selectValmeVel(contentId) }) return
            if (filesManager.getState(valmeVel.videoMwmFileId) != DownloadState.DOWNLOADED) {
                schedulers.setFlag("Video loading...", false)
                return
            }
            valmeVelCurrentManager.selectCurrentId(contentId)
            view.showSetStatus()
            return
        }
        wallpaperParams.onWallpaperSaveClicked(contentId)
        val wallpaper = wallpaperRepository.getWallpaper(contentId)
        if (openLock(activity, wallpaper.marketAvailability) { consentCoordinator.selectWallpaper(contentId, TabSelector.Tab.TAB_WALLPAPERS) }) return
        if (wallpaper is StandardWallpaper && filesManager.getState(wallpaper.videoFileId) != DownloadState.DOWNLOADED) {
            filesManager.download(wallpaper.videoFileId)
            schedulers.setFlag("Video loading...", false)
            return
        }
        localPushManager.scheduleReEngagementReminder()
        wallpaperStateManager.selectWallpaper(contentId)
    }

    /**
     * HomePresenter's rule, without the full version: PREMIUM opens the reward modal, PREMIUM_PLUS
     * (full version only) the store. Returns whether the content stays locked.
     */
    private fun openLock(activity: Activity, marketAvailability: Int, openRewardModal: () -> Unit): Boolean {
        if (parallaxManager.isFullVersionUnlocked()) return false
        when (marketAvailability) {
            MarketAvailability.PREMIUM -> openRewardModal()
            MarketAvailability.PREMIUM_PLUS -> networkManager.open(activity, StoreManager.Screen.WALLPAPER_LIST)
            else -> return false
        }
        return true
    }

    override fun onRecycle() {
        syncConsentsManager.shouldPrompt()
    }

    override fun onAttachedToWindow() {
        stack.addListener(stackListener)
        themeManager.addListener(favoriteListener)
        valmeVelCurrentManager.addListener(valmeVelListener)
        filesManager.addListener(downloadListener)
        favoriteListener.onChanged()
        stackListener.onStackChanged(null, WallpaperStack.StackOperation.PUSH)
    }

    override fun onDetachedFromWindow() {
        stack.removeListener(stackListener)
        themeManager.removeListener(favoriteListener)
        valmeVelCurrentManager.removeListener(valmeVelListener)
        filesManager.removeListener(downloadListener)
    }
}
