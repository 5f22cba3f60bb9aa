/*
 * Embeds an ExoPlayer in an inflated layout so a host can play one progressive media URL at a time
 * and adjust volume, repeat, resize and scaling modes. playUrl builds a media source from the
 * shared data source factory, prepares the player and starts a 30 ms handler poll that reports
 * onPlaybackStarted once the position passes zero. The poll runnable and the awaitingStart flag
 * are shared by playUrl, window attach and detach, and the error callback, which cancel or resume
 * the poll. Player state changes are forwarded to the listener as they happen.
 */
package com.ralvalor.android.sdk.video_player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import video.player.types.PlaybackState
import video.player.types.RepeatMode
import video.player.types.ResizeMode
import video.player.types.VideoPlayerListener
import video.player.types.VideoScalingMode
import com.ralvalor.wallpaper.R

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Set by playUrl before the media is prepared, so it holds the requested URL even if loading
     * later fails.
     */
    var currentUrl: String? = null
    var listener: VideoPlayerListener? = null

    /**
     * With a non-null root, View.inflate attaches the layout to this view and returns the root, so
     * findViewById below searches the inflated children.
     */
    private val rootView = View.inflate(context, R.layout.video_player_view, this)
    private val playerView: PlayerView = rootView.findViewById(R.id.video_player_view)
    private val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, "example-android-app"), null)
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the pending poll.
     */
    private val positionPoller = Runnable { checkPlaybackStarted() }
    /**
     * True from playUrl until the position passes zero or an error arrives; it lets
     * onAttachedToWindow resume a poll that detaching cancelled.
     */
    private var awaitingStart = false
    /**
     * Bound to the looper of the constructing thread, so every poll runs on that thread.
     */
    private val handler = Handler()

    /**
     * Property initializers run in declaration order, so playerView is already set when this block
     * attaches the player to it; the built-in controller is hidden.
     */
    val player: ExoPlayer = run {
        val trackSelector = DefaultTrackSelector(
                context,
                AdaptiveTrackSelection.Factory())

        //Creating an ExoPlayer
        val player = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        playerView.player = player
        playerView.useController = false
        player
    }

    init {
        // Only state changes reach the listener, with no arguments; the listener reads state
        // itself.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                listener?.onPlaybackStateChanged()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Stops the poll so a failed load does not repost forever; the listener gets no
                // call here.
                awaitingStart = false
                handler.removeCallbacks(positionPoller)
            }
        })
    }

    // Polls the position until playback has actually started
    private fun checkPlaybackStarted(): Any? = if (player.currentPosition > 0) {
        // A position above zero means playback has advanced; clearing the flag first keeps a later
        // reattach from restarting the poll.
        awaitingStart = false
        listener?.onPlaybackStarted()
    } else {
        // Each call schedules at most one follow-up, so one chain runs as long as callers remove
        // pending callbacks before calling directly, as playUrl and onAttachedToWindow do.
        handler.postDelayed(positionPoller, 30)
    }

    fun playUrl(url: String) {
        currentUrl = url
        val player = player
        // Set before prepare so playback begins as soon as the player reaches the ready state.
        player.playWhenReady = true
        val uri = Uri.parse(url)
        // A new source is built on every call and setMediaSource replaces whatever was loaded
        // before.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(uri).build())
        player.setMediaSource(mediaSource)
        player.prepare()
        // Cancels any poll left from a previous URL before the immediate check starts a fresh
        // chain.
        handler.removeCallbacks(positionPoller)
        awaitingStart = true
        checkPlaybackStarted()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only when playback was still pending at detach; removing first avoids two
        // chains.
        if (awaitingStart) {
            handler.removeCallbacks(positionPoller)
            checkPlaybackStarted()
        }
    }

    override fun onDetachedFromWindow() {
        // The flag is left true, so reattaching resumes the poll.
        handler.removeCallbacks(positionPoller)
        super.onDetachedFromWindow()
    }

    /**
     * Passed to ExoPlayer unscaled, so the player's 0 to 1 range applies; 0.5 halves the output.
     */
    var volumePercent: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    /**
     * ExoPlayer returns C.TIME_UNSET while the duration is not yet known.
     */
    val durationMs: Long
        get() = player.duration

    val currentTimeMs: Long
        get() = player.currentPosition

    val url: String?
        get() = currentUrl

    val state: PlaybackState
        get() = when (val playbackState = player.playbackState) {
            // The numbers match ExoPlayer's STATE_IDLE to STATE_ENDED; any other value throws
            // IllegalStateException.
            1 -> PlaybackState.STATE_IDLE
            2 -> PlaybackState.STATE_BUFFERING
            3 -> PlaybackState.STATE_READY
            4 -> PlaybackState.STATE_ENDED
            else -> error("Unknown state: $playbackState")
        }

    fun setKeepContentOnPlayerReset(keepContentOnPlayerReset: Boolean) {
        playerView.setKeepContentOnPlayerReset(keepContentOnPlayerReset)
    }

    /**
     * The when has no else branch, so a new ResizeMode value needs its own branch here.
     */
    fun setResizeMode(resizeMode: ResizeMode) {
        val pvResizeMode = when (resizeMode) {
            ResizeMode.RESIZE_MODE_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            ResizeMode.RESIZE_MODE_FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            ResizeMode.RESIZE_MODE_FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            ResizeMode.RESIZE_MODE_FIXED_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            ResizeMode.RESIZE_MODE_ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        playerView.resizeMode = pvResizeMode
    }

    fun setShutterBackgroundColor(colorSurface: Int) {
        playerView.setShutterBackgroundColor(colorSurface)
    }

    fun setVideoScalingMode(videoScalingMode: VideoScalingMode) {
        val c1VideoScalingMode = when (videoScalingMode) {
            VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
        // Passes the new scaling mode on to the player's video renderer
        player.videoScalingMode = c1VideoScalingMode
    }

    /**
     * The numbers match ExoPlayer's REPEAT_MODE_OFF, ONE and ALL; the getter falls back to OFF on
     * an unknown value instead of throwing as state does.
     */
    var repeatMode: RepeatMode
        get() {
            val exoPlayerRepeatMode = player.repeatMode
            return when (exoPlayerRepeatMode) {
                0 -> RepeatMode.REPEAT_MODE_OFF
                1 -> RepeatMode.REPEAT_MODE_ONE
                2 -> RepeatMode.REPEAT_MODE_ALL
                else -> RepeatMode.REPEAT_MODE_OFF
            }
        }
        set(repeatMode) {
            val newRepeatMode = when (repeatMode) {
                RepeatMode.REPEAT_MODE_OFF -> 0
                RepeatMode.REPEAT_MODE_ONE -> 1
                RepeatMode.REPEAT_MODE_ALL -> 2
            }
            player.setRepeatMode(newRepeatMode)
        }

    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        // A null holder passes a null surface, which clears the player's video output.
        player.setVideoSurface(surfaceHolder?.surface)
    }

    companion object {
        /**
         * Zero as defStyleAttr means no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }

}
