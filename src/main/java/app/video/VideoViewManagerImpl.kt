/*
 * Holds one content id shared by all video views, validates it against the wallpaper and ValmeVel
 * repositories, and fans changes and touch events out to registered listeners. Both listener lists
 * skip an instance that is already present, so each registered instance is notified once per
 * event.
 */
package app.video

import android.view.MotionEvent
import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import content.StandardWallpaper as WallpaperVideo

/**
 * Manager that holds the content shown by the video views and forwards touch events to them.
 *
 */
class VideoViewManagerImpl(
    private val valmeVelRepository: ValmeVelRepository,
    private val wallpaperRepository: WallpaperRepository
) : VideoViewManager {
    private val contentChangeListeners = ArrayList<VideoViewManager.ContentChangeListener>()
    private val touchListeners = ArrayList<VideoViewManager.TouchListener>()

    override var contentId: String? = null
        set(value) {
            // Setting the same id again is a no-op, so listeners fire only on a real change;
            // assigning null skips validation and clears the content.
            if (field == value) return

            if (value != null) {
                val hasWallpaper = wallpaperRepository.hasWallpaper(value) &&
                        wallpaperRepository.getWallpaper(value) is WallpaperVideo
                val hasValmeVel = valmeVelRepository.hasWatcher(value)

                // An id that is neither a video wallpaper nor known to the ValmeVel repository
                // throws IllegalStateException before the field changes, so the old id stays and
                // no listener runs.
                check(hasWallpaper || hasValmeVel) {
                    "Wallpaper should be a WallpaperVideo or a ValmeVel instead of: $value"
                }
            }

            field = value

            // Listeners run synchronously in registration order, after the new value is stored, so
            // each one reads the updated contentId.
            for (contentChangeListener in contentChangeListeners) {
                contentChangeListener.onChanged()
            }
        }

    override fun addVideoView(videoView: VideoViewManager.TouchListener) {
        if (touchListeners.contains(videoView)) return

        touchListeners.add(videoView)
    }

    override fun removeVideoView(videoView: VideoViewManager.TouchListener) {
        touchListeners.remove(videoView)
    }

    override fun dispatchTouchEvent(event: MotionEvent) {
        for (touchListener in touchListeners) {
            touchListener.onTouchEvent(event)
        }
    }

    override fun addContentChangeListener(listener: VideoViewManager.ContentChangeListener) {
        if (contentChangeListeners.contains(listener)) return

        listener.also { contentChangeListeners.add(it) }
    }

    override fun removeContentChangeListener(listener: VideoViewManager.ContentChangeListener) {
        contentChangeListeners.remove(listener)
    }
}
