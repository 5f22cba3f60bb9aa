/*
 * Hosts a muted, looping video player that previews a wallpaper, and exposes WallpaperEngineLogic
 * as its engine-facing logic. setWallpaperId only records the id in the presenter. The video is
 * resolved and played once the engine logic's measure passes surface callbacks through
 * getUserActionOf. The presenter is created lazily on first use, and a no-op action is used
 * instead in edit mode.
 */
package video.wallpaper

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ralvalor.android.sdk.video_player.VideoPlayerView
import app.di.AppGraph
import app.di3.ServiceContainer
import video.player.types.RepeatMode
import video.player.types.ResizeMode
import video.player.types.VideoScalingMode
import wallpaper.WallpaperView as WallpaperLogic
import com.ralvalor.wallpaper.R

/**
 * Wallpaper preview view that plays the video of a wallpaper.
 */
class WallpaperView(context: Context) : FrameLayout(context, null, 0) {
    val layoutRoot: View = inflate(context, R.layout.wallpaper, this)
    val videoPlayer = layoutRoot.findViewById<VideoPlayerView>(R.id.videoPlayer)
    val wallpaperLogic: WallpaperLogic = WallpaperEngineLogic(this)
    /**
     * Lazy, so dependency lookups happen on first use rather than during construction; the same
     * instance then serves the attach, detach, id and surface calls.
     */
    private val userAction by lazy {
        if (isInEditMode) {
            // This code will be executed only from the rendering engine, which may not have all its dependencies set.
            NoOpWallpaperAction()
        } else {
            val pathListener = VideoFileBinder(this)
            val filesManager = ServiceContainer.instance!!.executorLazy.value
            val wallpaperRepository = AppGraph.Services.wallpaperRepository
            WallpaperPresenter(pathListener, filesManager, wallpaperRepository)
        }
    }

    companion object {
        fun getUserActionOf(view: WallpaperView): WallpaperAction {
            return view.userAction
        }
    }

    init {
        // Zero volume and single-video repeat make the preview silent and looping, and zoom
        // resizing crops the video to fill the view.
        videoPlayer.volumePercent = 0f
        videoPlayer.repeatMode = RepeatMode.REPEAT_MODE_ONE
        videoPlayer.setVideoScalingMode(VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        videoPlayer.setResizeMode(ResizeMode.RESIZE_MODE_ZOOM)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setWallpaperId(wallpaperId: String) {
        userAction.setWallpaperId(wallpaperId)
    }
}
