/*
 * Decides what the video view shows for the shared content id: whether it is visible, whether the
 * placeholder and progress show, and which local file plays. It registers six listeners when
 * attached and removes them when detached; those listeners call back into updateVisibility and
 * updateViewState. A content id maps to a file id through resolveFilePath, and the
 * AssetDownloader's download state for that file id chooses between playing and releasing.
 */
package app.video

import app.activity.ActivityHolder
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.navigation.PageNavigator
import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import drawermenu.MenuEntry
import java.io.File
import wallpaper.list.WallpaperStack
import content.StandardWallpaper as WallpaperVideo

/**
 * Class that defines the Video Views contents exposed to the user
 *
 */
class VideoViewPresenter(
    val view: VideoViewScreen,
    private val valmeVelRepository: ValmeVelRepository,
    private val filesManager: AssetDownloader,
    private val mainActivityLifecycleManager: ActivityHolder,
    private val mainActivityPageCurrentManager: PageNavigator,
    val mainActivityVideoViewManager: VideoViewManager,
    private val wallpaperListViewManager: WallpaperStack,
    private val wallpaperRepository: WallpaperRepository
) : WindowLifecycle {

    override fun refreshView() {
        view.setPlaceholderVisible(isLoading())
        view.setContentId(mainActivityVideoViewManager.contentId)
    }

    /**
     * Loading means the player is buffering, or content is set whose file is not yet DOWNLOADED;
     * with no content and no buffering it returns false. Example: content set, file DOWNLOADING,
     * player not buffering gives true.
     */
    fun isLoading(): Boolean {
        if (view.isBuffering) return true

        val contentId = mainActivityVideoViewManager.contentId ?: return false
        val filePath = resolveFilePath(contentId)

        return filesManager.getState(filePath) != DownloadState.DOWNLOADED
    }

    /**
     * Video wallpapers win over ValmeVel entries when an id is in both repositories; a wallpaper
     * of another type, or an id found in neither, throws IllegalStateException.
     */
    fun resolveFilePath(contentId: String): String {
        var videoPath: String
        if (wallpaperRepository.hasWallpaper(contentId)) {
            val wallpaper = wallpaperRepository.getWallpaper(contentId)
            check(wallpaper is WallpaperVideo) { "Wallpaper type not supported: " + wallpaper.name }
            videoPath = wallpaper.videoFileId
        } else {
            check(valmeVelRepository.hasWatcher(contentId)) { "Content should be a Wallpaper Video or a Battery Watcher. $contentId" }
            val wallpaper = valmeVelRepository.getValmeVel(contentId)
            videoPath = wallpaper.videoMwmFileId
        }
        return videoPath
    }

    fun updateViewState() {
        // Placeholder and progress indicator use the same loading flag, so they show and hide
        // together.
        view.setPlaceholderVisible(isLoading())
        view.setProgressVisible(isLoading())

        val contentId = mainActivityVideoViewManager.contentId
        // With no content, playback is released and the state switch is skipped, since
        // resolveFilePath needs a non-null id.
        if (contentId == null) {
            view.releaseVideo()
            return
        }

        var relativePath = resolveFilePath(contentId)

        // Only a DOWNLOADED file is played, by absolute path, and it must exist on disk or
        // IllegalStateException is thrown. Other known states release playback; DELETING_LOCAL also
        // calls download, which starts the download again.
        when (filesManager.getState(relativePath)) {
            DownloadState.DOWNLOADED -> {
                // Download state is keyed by the relative file id, while playback needs the
                // absolute path resolved by the AssetDownloader.
                val absolutePath = filesManager.resolvePath(relativePath)
                check(File(absolutePath).exists()) { "File does not exists but marked as downloaded" }
                view.playVideo(absolutePath)
            }
            DownloadState.DOWNLOADING -> {
                view.releaseVideo()
            }
            DownloadState.NOT_DOWNLOADED -> {
                view.releaseVideo()
            }
            DownloadState.DELETING_LOCAL -> {
                filesManager.download(relativePath)
                view.releaseVideo()
            }
            else -> {
                error("State not supported")
            }
        }
    }

    fun updateVisibility() {
        val contentId = mainActivityVideoViewManager.contentId

        // Always visible on the main page; elsewhere only while a wallpaper list is open
        // and the content is a video wallpaper or a battery watcher.
        val isVisible = if (contentId == null) {
            false
        } else {
            when (mainActivityPageCurrentManager.getPage()) {
                MenuEntry.HOME -> true
                MenuEntry.PROFILE -> false
                else -> {
                    val currentWallpaperList = wallpaperListViewManager.peek()
                    when {
                        currentWallpaperList == null -> false
                        valmeVelRepository.hasWatcher(contentId) -> true
                        // A wallpaper of another type hides the view here instead of throwing,
                        // unlike resolveFilePath.
                        wallpaperRepository.hasWallpaper(contentId) ->
                            wallpaperRepository.getWallpaper(contentId) is WallpaperVideo
                        else -> false
                    }
                }
            }
        }

        view.setVisible(isVisible)
    }

    /**
     * Listeners are registered before the first update so later content, page, stack and download
     * changes keep the view in step; the content id is pushed to the view before visibility and
     * playback are computed.
     */
    override fun onAttachedToWindow() {
        filesManager.addListener(fileStateListener)
        mainActivityLifecycleManager.addListener(lifecycleListener)
        mainActivityPageCurrentManager.addListener(pageChangeListener)
        mainActivityVideoViewManager.addContentChangeListener(contentListener)
        mainActivityVideoViewManager.addVideoView(touchListener)
        wallpaperListViewManager.addListener(wallpaperListListener)

        val contentId = mainActivityVideoViewManager.contentId
        view.setContentId(contentId)

        updateVisibility()
        updateViewState()
    }

    /**
     * Removes exactly the listener instances added on attach; it does not release playback or
     * change the view.
     */
    override fun onDetachedFromWindow() {
        filesManager.removeListener(fileStateListener)
        mainActivityLifecycleManager.removeListener(lifecycleListener)
        mainActivityPageCurrentManager.removeListener(pageChangeListener)
        mainActivityVideoViewManager.removeContentChangeListener(contentListener)
        mainActivityVideoViewManager.removeVideoView(touchListener)
        wallpaperListViewManager.removeListener(wallpaperListListener)
    }

    /**
     * Each listener is created once per presenter, so the same instance reaches both add and
     * remove; VideoViewManagerImpl's duplicate checks keep a repeated attach from registering its
     * two listeners twice.
     */
    private val fileStateListener = FileStateListener(this)
    private val lifecycleListener = LifecycleListener(this)
    private val pageChangeListener = PageChangeListener(this)
    private val contentListener = ContentListener(this)
    private val touchListener = TouchForwarder(this)
    private val wallpaperListListener = WallpaperListListener(this)
}
