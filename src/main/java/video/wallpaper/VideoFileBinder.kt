/*
 * Plays a resolved video path in the wallpaper view's player.
 */
package video.wallpaper

class VideoFileBinder(val view: WallpaperView) : VideoPathListener {
    override fun setVideoPath(path: String) {
        view.videoPlayer.playUrl(path)
    }
}
