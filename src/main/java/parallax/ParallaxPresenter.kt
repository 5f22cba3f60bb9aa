/*
 * Keeps a parallax view in sync with the wallpaper id and the view's attachment state. Attaching
 * registers a repository listener, pushes the current metadata and requests a download. The
 * listener reapplies the metadata whenever the repository changes. Detaching unregisters the
 * listener and pushes null to clear the view.
 */
package parallax

import app.parallax2.ParallaxRepository
import data.wallpaper.WallpaperRepository
import content.ParallaxWallpaper

class ParallaxPresenter(
        target: ParallaxViewBinder,
        private val parallaxDownloadManager: ParallaxRepository,
        private val wallpaperRepository: WallpaperRepository
) : ParallaxStateListener {

    /**
     * Held as the interface type, so only setMetadata() is used.
     */
    private val target: ParallaxMetadataTarget = target
    private var wallpaperId: String? = null
    private val refreshListener = PresenterRefreshListener(this)
    private var attached = false

    override fun onAttachedToWindow() {
        attached = true
        parallaxDownloadManager.addListener(refreshListener)
        applyMetadata()
        downloadParallax()
    }

    override fun onDetachedFromWindow() {
        parallaxDownloadManager.removeListener(refreshListener)
        attached = false
        applyMetadata()
    }

    override fun onIdChanged(id: String?) {
        if (wallpaperId != id) {
            wallpaperId = id
        }
        applyMetadata()
        downloadParallax()
    }

    // Metadata is only shown while the view is attached
    internal fun applyMetadata() {
        // A detached view, a null id or a missing download result each yield null, and null hides
        // the view.
        val downloadMetadata = when {
            attached -> wallpaperId
                ?.run (parallaxDownloadManager::getDownloadResult)
                ?.parallaxMetadata
            else -> null
        }

        target.setMetadata(downloadMetadata)
    }


    internal fun downloadParallax() {
        // A null id returns without doing anything, while an id whose wallpaper is not a
        // ParallaxWallpaper throws. This also runs on id changes while the view is detached.
        val parallaxWallpaper = wallpaperId?.let {
            wallpaperRepository.getWallpaper(it) as? ParallaxWallpaper
                ?: throw IllegalStateException("Non wallpaper parallax not supported here, id: $it")
        } ?: return
        parallaxDownloadManager.download(parallaxWallpaper.contentId)
    }
}
