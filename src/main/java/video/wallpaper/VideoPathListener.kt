/*
 * Receives the video file path that WallpaperPresenter resolves for playback.
 */
package video.wallpaper

interface VideoPathListener {
    fun setVideoPath(path: String)
}
