/*
 * Shows a looping, muted, zoom-cropped video player over a thumbnail and a progress bar, and can
 * swap the player for a fresh one that keeps the same URL. Window attach and detach go to a
 * WindowLifecycle presenter that is built lazily. The companion functions let package code reach
 * that presenter and trigger recreatePlayer. Each player view, both the inflated one and every
 * replacement, passes through setup and gets a PlaybackListener bound to this view. Keep both
 * paths in step when changing player configuration.
 */
package com.ralvalor.wallpaper.main_activity_video_view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralvalor.android.sdk.video_player.VideoPlayerView
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView
import video.player.types.RepeatMode
import video.player.types.ResizeMode
import app.thumbnail.ThumbnailViewType
import app.video.PlaybackListener
import app.video.PresenterFactory
import app.video.WindowLifecycle

class MainActivityVideoView (context: Context, attrs: AttributeSet? ) : FrameLayout(
    context,
    attrs,
    DEFAULT_STYLE
) {
    companion object {
        private const val DEFAULT_STYLE = 0

        // Lets the playback listener reach the user action.
        internal fun userActionOf(view: MainActivityVideoView): WindowLifecycle = view.userAction

        // Run by the presenter after the first layout following each activity attach.
        internal fun initPlayer(view: MainActivityVideoView) = view.recreatePlayer()
    }

    private val root = inflate(context, R.layout.main_activity_video_view, this)
    private val container: FrameLayout = root.findViewById(R.id.video_layout)
    internal val thumbnailView: ThumbnailView = root.findViewById(R.id.thumbnail_view)
    internal val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    /**
     * The factory result is cast to WindowLifecycle. It is created on the first window event,
     * after all fields above are set.
     */
    private val userAction: WindowLifecycle by lazy { PresenterFactory(this)() as WindowLifecycle }
    /**
     * The inflated player is configured inline so that setup runs before init wires its listener.
     * It is a var because recreatePlayer replaces it.
     */
    internal var playerView: VideoPlayerView =
        root.findViewById<VideoPlayerView>(R.id.player_view).apply { setup(this) }

    init {
        // SRC_IN keeps the spinner's shape and fills it with the given colour.
        progressBar.indeterminateDrawable.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN);
        thumbnailView.setThumbnailViewType(ThumbnailViewType.FRAME_0)
        thumbnailView.setLoaderAutoDisplayEnabled(false)
        playerView.listener = PlaybackListener(this)
    }

    /**
     * Sets the player to loop a single item, crop to fill, play silently, use a transparent
     * shutter and keep its content across a player reset.
     */
    private fun setup(videoPlayerView: VideoPlayerView) {
        videoPlayerView.run {
            repeatMode = RepeatMode.REPEAT_MODE_ONE
            setResizeMode(ResizeMode.RESIZE_MODE_ZOOM)
            volumePercent = 0f
            setShutterBackgroundColor(Color.TRANSPARENT)
            setKeepContentOnPlayerReset(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    // Replaces the player view with a new one and resumes the previous URL on it.
    internal fun recreatePlayer() {
        // The URL is read before the release so it survives the swap. A null URL means the new
        // player is left idle.
        val currentVideoUrl = playerView.url
        playerView.player.release()
        // Detaches the listener so the discarded view no longer refers to this view.
        playerView.listener = null
        // Empties the container. The new player view is added to it at the end of the apply block
        // below.
        container.removeAllViews()
        playerView = VideoPlayerView(context).apply {
            setup(this)
            listener = PlaybackListener(this@MainActivityVideoView)
            container.addView(this)
        }
        if (currentVideoUrl != null) {
            playerView.playUrl(currentVideoUrl)
        }
    }

}
