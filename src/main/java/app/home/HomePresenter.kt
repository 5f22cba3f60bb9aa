/*
 * Drives the home pager: builds the page id list from the wallpaper and ValmeVel repositories,
 * maps it to view models, prefetches files around the selected page and applies the current page's
 * content by type. Ids come from contentList, which is rebuilt on every read, and the pager's
 * current index selects from it, so both must describe the same list. Listeners registered in
 * onAttachedToWindow call back into refreshContentList, updateActionButton and updateUnityView;
 * onDetachedFromWindow removes the same instances.
 */
package app.home

import android.app.Activity
import androidx.annotation.IntRange
import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.callback.StringFlagListener
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.hometab.HomeTabState
import app.pritezo.PriteZoViewModel
import app.localpush.LocalPushScheduleManager
import app.valnelia.UnityWallpaperManager
import app.navigation.PageNavigator
import app.observable2.ObservableInt
import app.overlaypermission.OverlayPermissionState
import app.parallax3.ParallaxViewModel
import app.tabs.state.TabSelector
import app.unity.wallpaper.WallpaperUnityType
import app.wallpaper.selection.WallpaperSelection
import app.wallpapers.WallpaperNameProvider
import valmevel.ValmeVelCurrentManager
import drabevan.ValmeVelRepository
import data.wallpaper.LoadableState
import data.wallpaper.WallpaperRepository
import drawermenu.MenuEntry
import feedback3.FeedbackManager
import fullversion.FullVersionManager
import observable.bools.BoolObservable
import store.StoreManager
import wallpaper.list.WallpaperStack
import wallpaper.unity.HomeWallpaperUnityViewModel
import wallpaper3.HomeWallpaperVideoViewModel
import content.StandardWallpaper
import content.MarketAvailability
import content.ParallaxWallpaper
import content.UnityWallpaperSource

/**
 * onActivityReady throws for an id found in neither or both of wallpaperRepository and
 * valmeVelRepository; refreshContentList throws only for neither. view, homeFullscreenManager and
 * mainActivityDisplayedContentManager are read directly by the listener classes.
 */
internal class HomePresenter(
    val view: HomeViewContract,
    private val adsInterstitialManager: PromptController,
    private val drariLinManager: TabSelector,
    private val valmeVelCurrentManager: ValmeVelCurrentManager,
    private val valmeVelRepository: ValmeVelRepository,
    private val eventManager: WallpaperEventTracker,
    private val filesManager: AssetDownloader,
    private val fullVersionManager: FullVersionManager,
    val homeFullscreenManager: BoolObservable,
    private val homeScrollManager: ObservableInt,
    private val homeTabRepository: WallpaperNameProvider,
    private val localPushNotificationManager: LocalPushScheduleManager,
    val mainActivityDisplayedContentManager: HomeTabState,
    private val mainActivityPageCurrentManager: PageNavigator,
    private val mainActivityUnityViewManager: UnityWallpaperManager,
    private val permissionOverlayModalManager: OverlayPermissionState,
    private val storeManager: StoreManager,
    private val toastManager: StringFlagListener,
    private val userFeedbackManager: FeedbackManager,
    private val wallpaperListViewManager: WallpaperStack,
    private val wallpaperServiceManager: WallpaperSelection,
    private val wallpaperRepository: WallpaperRepository
) : HomeLifecycleListener {
    /**
     * Only a resting pager (offset exactly 0) stores its page index in homeScrollManager and marks
     * that page's id as the selected tab; during a swipe the selected tab becomes null. Example:
     * offset 0.4 on page 2 sets null and leaves the scroll index; offset 0 on page 2 stores 2 and
     * the third id.
     */
    override fun onPageScrolled(positionOffset: Float, @IntRange(from = 0) position: Int) {
        // getOrNull gives null when the position is past the end, for example while the list is
        // still empty.
        val id = if (positionOffset == 0f) contentList.getOrNull(position) else null
        if (positionOffset == 0f) {
            homeScrollManager.value = position
        }
        mainActivityDisplayedContentManager.selectedTab = id
    }

    private val valmeVelListener =
        ValmeVelListener(this)

    /**
     * Applies or toggles the content on the current page. The event is logged before any check, so
     * refused attempts are tracked too. Each refusal (locked content, missing overlay permission,
     * video not downloaded) returns early with nothing selected.
     */
    override fun onActivityReady(activity: Activity) {
        // Needs contentList to cover the pager's current page; with an empty list this indexing
        // throws.
        val contentId = contentList[view.getCurrentPage()]
        eventManager.onWallpaperSaveClicked(contentId)
        val isWallpaper = wallpaperRepository.hasWallpaper(contentId)
        val isValmeVel = valmeVelRepository.hasWatcher(contentId)
        // Rejecting ids found in neither or both repositories means exactly one of the branches
        // below runs.
        if (!isWallpaper && !isValmeVel) {
            throw IllegalStateException("Unknown content type")
        }
        if (isWallpaper && isValmeVel) {
            throw IllegalStateException("Content type is both  Wallpaper and ValmeVel")
        }
        if (isWallpaper) {
            val wallpaper = wallpaperRepository.getWallpaper(contentId)
            when (wallpaper.marketAvailability) {
                // With the full version unlocked, control falls through to the download check;
                // when locked, the id goes to TabSelector for the home tab and nothing is applied.
                MarketAvailability.PREMIUM -> {
                    if (fullVersionManager.isFullVersionUnlocked()) {

                    } else {
                        drariLinManager.selectWallpaper(
                            contentId,
                            TabSelector.Tab.TAB_HOME
                        )
                        return
                    }
                }

                // Unlike PREMIUM, a locked PREMIUM_PLUS item opens the store instead of selecting
                // the wallpaper.
                MarketAvailability.PREMIUM_PLUS -> {
                    if (fullVersionManager.isFullVersionUnlocked()) {

                    } else {
                        storeManager.openStore(activity, StoreManager.Source.TAB_HOME)
                        return
                    }
                }

                else -> {

                }
            }
            // Only StandardWallpaper needs its video file; other wallpaper types go straight to
            // selection. Any state other than DOWNLOADED, including a download in progress, shows
            // the toast and stops.
            if (wallpaper is StandardWallpaper) {
                if (filesManager.getState(wallpaper.videoFileId) == DownloadState.DOWNLOADED) {

                } else {
                    toastManager.setFlag(
                        "Video loading...",
                        false
                    )
                    return
                }
            }

            localPushNotificationManager.scheduleReEngagementReminder()
            wallpaperServiceManager.selectWallpaper(contentId)
        }
        if (isValmeVel) {
            val currentId = valmeVelCurrentManager.currentId
            // Acting on the ValmeVel that is already current works as a toggle: it is cleared and
            // the unset dialog opens, with no permission or premium check.
            if (currentId != null && contentId == currentId) {
                valmeVelCurrentManager.clearCurrentId()
                view.openUnsetWallpaper()
                return
            }

            // refresh runs before isMissing is read; when isMissing is true, the method stops.
            permissionOverlayModalManager.refresh()
            if (permissionOverlayModalManager.isMissing()) {
                return
            }

            val valmeVel = valmeVelRepository.getValmeVel(contentId)
            // Same gating as for wallpapers, except that a locked PREMIUM item goes through
            // selectValmeVel.
            when (valmeVel.marketAvailability) {
                MarketAvailability.PREMIUM -> {
                    if (fullVersionManager.isFullVersionUnlocked()) {

                    } else {
                        drariLinManager.selectValmeVel(
                            contentId
                        )
                        return
                    }
                }

                MarketAvailability.PREMIUM_PLUS -> {
                    if (fullVersionManager.isFullVersionUnlocked()) {

                    } else {
                        storeManager.openStore(activity, StoreManager.Source.TAB_HOME)
                        return
                    }
                }

                else -> {

                }
            }

            // Every ValmeVel needs its videoMwmFileId downloaded before it can be set.
            if (filesManager.getState(valmeVel.videoMwmFileId) == DownloadState.DOWNLOADED) {

            } else {
                toastManager.setFlag("Video loading...", false)
                return
            }

            // Once this id is current, updateActionButton shows UNSET_BATTERY_WATCHER for this
            // page.
            valmeVelCurrentManager.selectCurrentId(
                id = contentId
            )
            view.openSetWallpaper()
        }
    }


    override fun onProfileOpened() {
        mainActivityPageCurrentManager.setPage(MenuEntry.PROFILE)
    }

    /**
     * Each read queries all three sources and builds a new list. The list stays empty until both
     * repositories report LOADED. Order: home tab names as given, duplicates kept, then wallpaper
     * ids, then ValmeVel ids, each skipped if already present. Example: names [a, b], wallpapers
     * [b, c], ValmeVels [c, d] give [a, b, c, d].
     */
    val contentList: List<String>
        get() {
            val contentList = ArrayList<String>()
            if (wallpaperRepository.getState() != LoadableState.LOADED) {
                return contentList
            }
            if (valmeVelRepository.state != LoadableState.LOADED) {
                return contentList
            }
            contentList.addAll(homeTabRepository.wallpaperNames)
            val wallpaperList = wallpaperRepository.getWallpaperIds()
            val valmeVelList = valmeVelRepository.getIds()
            for (id in wallpaperList) {
                if (id in contentList) {
                    continue
                }
                contentList.add(id)
            }
            for (id in valmeVelList) {
                if (id in contentList) {
                    continue
                }
                contentList.add(id)
            }
            return contentList
        }

    /**
     * Home is visible only when no wallpaper list page is on the stack and the menu page is HOME.
     */
    fun isHomeVisible(): Boolean {
        val visibleListPage = wallpaperListViewManager.peek()
        if (visibleListPage != null) {
            return false
        }

        if (mainActivityPageCurrentManager.getPage() == MenuEntry.HOME) {
            return true
        }
        return false
    }

    /**
     * Prefetches one page: for a StandardWallpaper, its preview and video files; for a ValmeVel,
     * its first image frame and its video. Only files in NOT_DOWNLOADED start a download, so files
     * already downloaded or in progress are left alone. Positions at or past the end are ignored.
     */
    fun releaseFilesAt(position: Int) {
        if (position >= contentList.size) {
            return
        }
        val contentId = contentList[position]
        val isWallpaper = wallpaperRepository.hasWallpaper(contentId)
        if (isWallpaper) {
            val wallpaper = wallpaperRepository.getWallpaper(contentId)

            // Non-standard wallpapers return here, before the ValmeVel check below.
            if (wallpaper !is StandardWallpaper) {
                return
            }

            val previewId = wallpaper.previewFileId
            val cpumMmfAssetId = wallpaper.videoFileId
            if (filesManager.getState(previewId) == DownloadState.NOT_DOWNLOADED) {
                filesManager.download(previewId)

            }

            if (filesManager.getState(cpumMmfAssetId) == DownloadState.NOT_DOWNLOADED) {
                filesManager.download(cpumMmfAssetId)

            }
        }
        val isValmeVel = valmeVelRepository.hasWatcher(contentId)
        if (isValmeVel) {
            val valmeVel = valmeVelRepository.getValmeVel(contentId)
            val id = valmeVel.imageFrame0MwmFileId

            val videoId = valmeVel.videoMwmFileId
            if (filesManager.getState(id) == DownloadState.NOT_DOWNLOADED) {
                filesManager.download(id)
            }

            if (filesManager.getState(videoId) == DownloadState.NOT_DOWNLOADED) {
                filesManager.download(videoId)
            }

            return
        }
    }

    /**
     * Maps each id in contentList to a view model by type and hands the whole list to the view.
     * Unity, standard and parallax wallpapers get their own models, and a ValmeVel gets
     * PriteZoViewModel; any other wallpaper subtype, or an id in neither repository, throws.
     */
    fun refreshContentList() {
        val contentList = ArrayList<Any>()
        for (contentId in this.contentList) {
            val isWallpaper = wallpaperRepository.hasWallpaper(contentId)
            val isValmeVel = valmeVelRepository.hasWatcher(contentId)
            if (!isWallpaper && !isValmeVel) {
                throw java.lang.IllegalStateException("Type not supported")
            }
            if (isWallpaper) {
                when (val wallpaper = wallpaperRepository.getWallpaper(contentId)) {
                    is UnityWallpaperSource -> {
                        contentList.add(
                            HomeWallpaperUnityViewModel(
                                wallpaperId = contentId
                            )
                        )
                    }

                    is StandardWallpaper -> {
                        contentList.add(
                            HomeWallpaperVideoViewModel(
                                contentId = contentId
                            )
                        )
                    }

                    is ParallaxWallpaper -> {
                        contentList.add(
                            ParallaxViewModel(
                                wallpaperId = contentId
                            )
                        )
                    }

                    else -> {
                        throw java.lang.IllegalStateException("Type not supported")
                    }
                }
            }
            if (isValmeVel) {
                contentList.add(
                    PriteZoViewModel(
                        valmeVelId = contentId
                    )
                )
            }

        }
        // When the repositories are not loaded the list is empty, which clears the pager.
        view.setItems(contentList)
    }

    /**
     * Wallpapers are checked first and always show SET_WALLPAPER. A ValmeVel shows
     * UNSET_BATTERY_WATCHER when it is the current one, otherwise SET_BATTERY_WATCHER. An id in
     * neither repository leaves the button unchanged.
     */
    fun updateActionButton() {
        val contentId = contentList[view.getCurrentPage()]
        val isWallpaper = wallpaperRepository.hasWallpaper(contentId)
        val isValmeVel = valmeVelRepository.hasWatcher(contentId)
        if (isWallpaper) {
            view.updateActionState(actionType = HomeActionType.SET_WALLPAPER)
        } else if (isValmeVel) {
            val currentId = valmeVelCurrentManager.currentId
            if (currentId != null && contentId == currentId) {
                view.updateActionState(actionType = HomeActionType.UNSET_BATTERY_WATCHER)

            } else {
                view.updateActionState(actionType = HomeActionType.SET_BATTERY_WATCHER)

            }
        }

    }


    /**
     * Listener objects hold this presenter and are kept as fields, so the same instances can be
     * removed in onDetachedFromWindow.
     */
    private val fullscreenListener = FullscreenListener(this)
    private val pageChangeListener = PageChangeListener(this)
    private val listPageListener = ListPageListener(this)
    /**
     * Registers six listeners, then pushes the current footer, list and visibility state at once
     * instead of waiting for the next change.
     */
    override fun onAttachedToWindow() {
        homeFullscreenManager.addListener(fullscreenListener)
        mainActivityPageCurrentManager.addListener(pageChangeListener)
        wallpaperListViewManager.addListener(listPageListener)
        wallpaperRepository.addListener(wallpaperListener)
        valmeVelRepository.addListener(contentChangeListener)
        valmeVelCurrentManager.addListener(valmeVelListener)
        view.setFooterVisible(!homeFullscreenManager.getValue())
        refreshContentList()
        view.setVisible(isHomeVisible())
    }

    /**
     * Removes the same six listener instances added on attach; the view's state is left as is.
     */
    override fun onDetachedFromWindow() {
        homeFullscreenManager.removeListener(fullscreenListener)
        mainActivityPageCurrentManager.removeListener(pageChangeListener)
        wallpaperListViewManager.removeListener(listPageListener)
        wallpaperRepository.removeListener(wallpaperListener)
        valmeVelRepository.removeListener(contentChangeListener)
        valmeVelCurrentManager.removeListener(valmeVelListener)

    }

    /**
     * Index 3, the fourth page, may trigger the welcome feedback prompt.
     */
    override fun onPageSelected(@IntRange(from = 0) position: Int) {
        if (position == 3) {
            userFeedbackManager.maybeShowFeedback(FeedbackManager.FeedbackTrigger.WELCOME)
        }

        // First page after the selected one that is backed by a video file
        val previousNumber = contentList.withIndex()
            .drop(position + 1)
            .firstOrNull {
                // StandardWallpaper pages and ValmeVel pages count as video-backed; Unity and
                // parallax wallpapers are skipped.
                val isWallpaper = wallpaperRepository.hasWallpaper(it.value)
                val isValmeVel = valmeVelRepository.hasWatcher(it.value)
                if (isWallpaper && wallpaperRepository.getWallpaper(it.value) is StandardWallpaper) {
                    true
                } else isValmeVel
            }?.index

        // Releases files at the shown page, at the first video-backed page after the selection and
        // the three after it. Example: selected 2 with the next video page at 5 releases 2, 5, 6, 7
        // and 8.
        releaseFilesAt(position)
        // releaseFilesAt drops positions past the end, so near the end of the list fewer pages are
        // prefetched.
        if (previousNumber != null) {
            releaseFilesAt(previousNumber)
            releaseFilesAt(previousNumber + 1)
            releaseFilesAt(previousNumber + 2)
            releaseFilesAt(previousNumber + 3)
        }

        // The page index itself is passed as the session count; for example, page 5 gives a count
        // of 5.
        adsInterstitialManager.setSessionCount(count = position)
        // Out-of-range positions stop here, skipping the event and the button update.
        val contentId = contentList.getOrNull(position) ?: return
        eventManager.onTikTokWallpaperSelected(position, contentId)

        updateActionButton()

    }

    /**
     * These are declared after the methods but initialized during construction, before
     * onAttachedToWindow can use them.
     */
    private val contentChangeListener = ContentChangeListener(this)
    private val wallpaperListener = WallpaperRepositoryListener(this)

    companion object {
        // Sets the Unity view type from the current page, only when home is visible by the same
        // rule as isHomeVisible. A Unity wallpaper passes its wallpaperUnityType, and a ValmeVel
        // or any other wallpaper sets None; otherwise the type stays as it was.
        fun updateUnityView(presenter: HomePresenter) {
            if (presenter.mainActivityPageCurrentManager.getPage() == MenuEntry.HOME &&
                presenter.wallpaperListViewManager.peek() == null
            ) {
                // Like the other current-page lookups, this needs contentList to cover the page.
                val contentId = presenter.contentList[presenter.view.getCurrentPage()]

                val isValmeVel = presenter.valmeVelRepository.hasWatcher(contentId)
                if (isValmeVel) {
                    presenter.mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
                } else {
                    when (val wallpaper = presenter.wallpaperRepository.getWallpaper(contentId)) {
                        is UnityWallpaperSource -> {
                            presenter.mainActivityUnityViewManager.setWallpaperType(wallpaper.wallpaperUnityType)
                        }

                        else -> {
                            presenter.mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
                        }
                    }
                }
            }
        }
    }

}
