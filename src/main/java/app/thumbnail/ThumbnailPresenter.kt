/*
 * Chooses and loads a thumbnail image for a content id and shows a loader while its file is not
 * yet downloaded. The id is looked up first in the wallpaper repository, where a Unity source maps
 * to a bundled drawable and standard or parallax wallpapers map to a downloadable file, and then
 * among valmeVel watchers. The setters and onAttachedToWindow drive updateView and
 * updateProgressVisibility, while download events come back through filesListener into
 * handleFileReady and updateProgressVisibility. Which file is used depends on viewType, so the
 * same id can load different images for FRAME_0 and PREVIEW.
 */
package app.thumbnail

import app.di3.AssetDownloader
import app.di3.DownloadState
import valmevel.ValmeVel
import drabevan.ValmeVelRepository
import content.StandardWallpaper
import content.ParallaxWallpaper
import content.UnityWallpaperSource
import data.wallpaper.WallpaperRepository

class ThumbnailPresenter(
    val target: ThumbnailViewTarget,
    val valmeVel: ValmeVelRepository,
    val filesManager: AssetDownloader,
    val wallpaperRepository: WallpaperRepository
) : ThumbnailListener {

    /**
     * Kept as one instance so the listener removed on detach is the same one added on attach.
     */
    val filesListener = DownloadStateListener(presenter = this)
    /**
     * Null means no content: updateView clears the image and the loader stays hidden.
     */
    private var wallpaperId: String? = null
    private var viewType = ThumbnailViewType.PREVIEW
    private var visible = true

    /**
     * Reapplies the current content's state only when the changed fileId is the file that content
     * uses for the current view type, so events for other thumbnails' files are ignored. Standard
     * wallpapers are tried first, then parallax, then watchers; for example, with viewType FRAME_0
     * a standard wallpaper matches only when fileId equals its frame0FileId.
     */
    fun handleFileReady(fileId: String) {
        val liveWallpaper = wallpaperId?.let {
            if (wallpaperRepository.hasWallpaper(it)) wallpaperRepository.getWallpaper(it) else null
        }

        if (liveWallpaper is StandardWallpaper &&
            wallpaperId
                ?.let { if (wallpaperRepository.hasWallpaper(it)) wallpaperRepository.getWallpaper(it) else null }
                ?.let { it as? StandardWallpaper }
                ?.let { resolveLiveWallpaperPath(wallpaper = it) } == fileId) {

            applyLiveState(wallpaper = liveWallpaper)
        } else {

            val parallaxWallpaper = wallpaperId
                ?.let { if (wallpaperRepository.hasWallpaper(it)) wallpaperRepository.getWallpaper(it) else null }
                ?.let { it as? ParallaxWallpaper }

            if (parallaxWallpaper != null && parallaxWallpaper.webpFileId == fileId) {
                applyDownloadState(wallpaper = parallaxWallpaper)
            } else {

                // Reached only when the id is not a matching standard or parallax wallpaper.
                val watcher = wallpaperId?.let {
                    if (valmeVel.hasWatcher(it)) {
                        valmeVel.getValmeVel(it)
                    } else {
                        null
                    }
                }

                if (watcher != null && resolvePath(valmeVel = watcher) == fileId) {
                    applyContentState(valmeVel = watcher)
                }
            }
        }
    }

    /**
     * Redraws from the current id and view type; for an id found neither in the repository nor
     * among watchers nothing is called on the target, so the previous image stays.
     */
    private fun updateView() {
        val contentKey = wallpaperId

        if (contentKey == null) {
            target.clearImage()
        } else {

            if (wallpaperRepository.hasWallpaper(contentKey)) {
                when (val wallpaper = wallpaperRepository.getWallpaper(contentKey)) {
                    is UnityWallpaperSource -> {
                        // Bundled drawable for each kind
                        val resId = when (wallpaper.wallpaperUnityType.ordinal) {
                            // Keyed on the enum ordinal, so reordering the Unity type enum changes
                            // which drawable each kind gets; ordinals 0 and 6 share one drawable,
                            // and an ordinal above 26 throws.
                            0, 6 -> 2131231499
                            1 -> 2131231503
                            2 -> 2131231501
                            3 -> 2131231509
                            4 -> 2131231517
                            5 -> 2131231511
                            7 -> 2131231507
                            8 -> 2131231504
                            9 -> 2131231521
                            10 -> 2131231516
                            11 -> 2131231505
                            12 -> 2131231515
                            13 -> 2131231508
                            14 -> 2131231510
                            15 -> 2131231497
                            16 -> 2131231520
                            17 -> 2131231498
                            18 -> 2131231513
                            19 -> 2131231519
                            20 -> 2131231502
                            21 -> 2131231514
                            22 -> 2131231506
                            23 -> 2131231518
                            24 -> 2131231512
                            25 -> 2131231500
                            26 -> 2131231522
                            else -> throw NoWhenBranchMatchedException()
                        }
                        target.setImageResource(resId)
                    }
                    is StandardWallpaper -> applyLiveState(wallpaper)
                    is ParallaxWallpaper -> applyDownloadState(wallpaper)
                    else -> throw IllegalStateException("Wallpaper type not supported: $contentKey")
                }
            }

            // Checked independently of the repository branch, so when an id is in both, the
            // watcher's state is applied last and decides the image.
            if (contentKey != null && valmeVel.hasWatcher(contentKey)) {
                applyContentState(
                    valmeVel = valmeVel.getValmeVel(contentKey)
                )
            }
        }
    }

    /**
     * Shows a battery watcher's image for the current view type once downloaded; NOT_DOWNLOADED also
     * passes the path to download; a state outside the four listed throws.
     */
    fun applyContentState(valmeVel: ValmeVel) {
        val path = resolvePath(valmeVel = valmeVel)

        // A download starts only from NOT_DOWNLOADED; when it finishes, filesListener calls
        // handleFileReady, which lands here again with DOWNLOADED and loads the local path from
        // filesManager.resolvePath.
        when (filesManager.getState(path)) {
            DownloadState.NOT_DOWNLOADED -> {
                target.clearImage()
                filesManager.download(path)
            }
            DownloadState.DOWNLOADING -> target.clearImage()
            DownloadState.DOWNLOADED -> target.loadImage(filesManager.resolvePath(path))
            DownloadState.DELETING_LOCAL -> target.clearImage()
            else -> throw IllegalStateException("State not supported")
        }
    }

    /**
     * Same four-state handling, but the parallax file is webpFileId for both view types.
     */
    fun applyDownloadState(wallpaper: ParallaxWallpaper) {
        val path = wallpaper.webpFileId

        when (filesManager.getState(path)) {
            DownloadState.NOT_DOWNLOADED -> {
                target.clearImage()
                filesManager.download(path)
            }
            DownloadState.DOWNLOADING -> target.clearImage()
            DownloadState.DOWNLOADED -> target.loadImage(filesManager.resolvePath(path))
            DownloadState.DELETING_LOCAL -> target.clearImage()
            else -> throw IllegalStateException("State not supported")
        }
    }

    /**
     * Same four-state handling, with the file picked by viewType through resolveLiveWallpaperPath.
     */
    fun applyLiveState(wallpaper: StandardWallpaper) {
        val path = resolveLiveWallpaperPath(wallpaper = wallpaper)

        when (filesManager.getState(path)) {
            DownloadState.NOT_DOWNLOADED -> {
                target.clearImage()
                filesManager.download(path)
            }
            DownloadState.DOWNLOADING -> target.clearImage()
            DownloadState.DOWNLOADED -> target.loadImage(filesManager.resolvePath(path))
            DownloadState.DELETING_LOCAL -> target.clearImage()
            else -> throw IllegalStateException("State not supported")
        }
    }

    /**
     * The loader shows only when the visible flag is set and the current content's file is in any
     * state other than DOWNLOADED, so DOWNLOADING and DELETING_LOCAL both show it; Unity sources
     * and a null id hide it. An id found in neither the repository nor the watchers throws here,
     * unlike in updateView.
     */
    fun updateProgressVisibility() {
        // Local result shadowing the field, which is read as this.visible.
        var visible = false

        if (this.visible) {
            val contentKey = wallpaperId

            if (contentKey != null) {
                if (wallpaperRepository.hasWallpaper(contentKey)) {
                    when (val wallpaper = wallpaperRepository.getWallpaper(contentKey)) {
                        is UnityWallpaperSource -> visible = false
                        is StandardWallpaper -> {
                            val path = resolveLiveWallpaperPath(wallpaper = wallpaper)
                            visible = filesManager.getState(path) != DownloadState.DOWNLOADED
                        }
                        is ParallaxWallpaper -> {
                            visible = filesManager.getState(wallpaper.webpFileId) != DownloadState.DOWNLOADED
                        }
                        else -> throw IllegalStateException("Wallpaper type not supported: $wallpaperId")
                    }
                } else {
                    if (valmeVel.hasWatcher(contentKey)) {
                        val watcher = valmeVel.getValmeVel(contentKey)
                        val path = resolvePath(valmeVel = watcher)
                        visible = filesManager.getState(path) != DownloadState.DOWNLOADED
                    } else {
                        throw IllegalStateException("Content type not supported")
                    }
                }
            }
        }
        target.setProgressVisible(visible = visible)
    }

    /**
     * An exhaustive when over ThumbnailViewType, so adding a view type fails to compile until this
     * mapping handles it.
     */
    fun resolvePath(valmeVel: ValmeVel) = when (viewType) {
        ThumbnailViewType.FRAME_0 -> valmeVel.imageFrame0MwmFileId
        ThumbnailViewType.PREVIEW -> valmeVel.imageFrame50PercentMwmFileId
    }

    fun resolveLiveWallpaperPath(wallpaper: StandardWallpaper) = when (viewType) {
        ThumbnailViewType.FRAME_0 -> wallpaper.frame0FileId
        ThumbnailViewType.PREVIEW -> wallpaper.previewFileId
    }

    /**
     * Does nothing when the id is unchanged; otherwise redraws and recomputes the loader.
     */
    override fun setWallpaperId(wallpaperId: String?) {
        if (this.wallpaperId != wallpaperId) {
            this.wallpaperId = wallpaperId
            updateView()
            updateProgressVisibility()
        }
    }

    override fun setViewType(thumbnailViewType: ThumbnailViewType) {
        if (this.viewType != thumbnailViewType) {
            this.viewType = thumbnailViewType
            updateView()
            updateProgressVisibility()
        }
    }

    /**
     * Affects only the loader; the image is left as is.
     */
    override fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
            updateProgressVisibility()
        }
    }

    /**
     * Registers before redrawing, and redraws because download events that happen while detached
     * are not received.
     */
    override fun onAttachedToWindow() {
        filesManager.addListener(filesListener)
        updateView()
        updateProgressVisibility()
    }

    override fun onDetachedFromWindow() {
        filesManager.removeListener(filesListener)
    }
}
