/*
 * A card row that plays a muted, looping video, with a lazily created presenter behind it. In edit
 * mode the presenter is an EmptySelectionRowListener. Otherwise it is a SelectionRowPresenter that
 * receives a SelectionRowViewBinder wrapping this view, along with services taken from AppGraph.
 * Tapping the card calls refresh, and attach and detach are forwarded. The player settings in init
 * apply before the presenter exists, because the presenter is only created on first tap or attach.
 */
package com.ralvalor.wallpaper.wallpapers_view_our_selection_row_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import app.di.AppGraph

import com.ralvalor.android.sdk.video_player.VideoPlayerView

import video.player.types.RepeatMode
import video.player.types.ResizeMode

import app.selectionrow.EmptySelectionRowListener
import app.selectionrow.SelectionRowLifecycle
import app.selectionrow.SelectionRowPresenter
import app.selectionrow.SelectionRowViewBinder
import com.ralvalor.wallpaper.R

class WallpapersViewOurSelectionRowView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val rootView = View.inflate(context, R.layout.main_our_selection_row, this)
    private val cardView: CardView = rootView.findViewById(R.id.mainOurSelectionRowCardView)
    /**
     * Services are read on first use rather than during construction, and edit mode never reads
     * them at all.
     */
    private val userAction: SelectionRowLifecycle by lazy {
        if (isInEditMode) EmptySelectionRowListener()
        else {
            val view = SelectionRowViewBinder(this)
            val syncTimeRepository = AppGraph.Services.promptController
            val eventTracker = AppGraph.Services.wallpaperEventTracker
            val localizedStrings = AppGraph.Services.localizedStrings
            val wallpaperStack = AppGraph.Services.wallpaperStack
            // Unlike the other services, this one dereferences AppGraph.current with !!, so
            // current must be set by the first attach or tap.
            val uriResolver = AppGraph.current!!.videoManager.value
            val wallpaperRepository = AppGraph.Services.wallpaperRepository
            SelectionRowPresenter(
                view,
                syncTimeRepository,
                eventTracker,
                localizedStrings,
                wallpaperStack,
                uriResolver,
                wallpaperRepository
            )
        }
    }
    /**
     * Property initializers run in declaration order, so this must stay above the init block that
     * configures the player.
     */
    val videoPlayer: VideoPlayerView = rootView.findViewById(R.id.mainOurSelectionRowVideoPlayer)

    init {
        // The whole card is the tap target, and the first tap can be what creates the presenter.
        cardView.setOnClickListener { userAction.refresh() }
        // The player repeats the same clip, zooms it to fill the card, and plays with volume at 0.
        videoPlayer.repeatMode = RepeatMode.REPEAT_MODE_ONE
        videoPlayer.setResizeMode(ResizeMode.RESIZE_MODE_ZOOM)
        videoPlayer.volumePercent = 0f
        // 0x00000000 is a fully transparent ARGB color, so the shutter does not paint over the
        // card.
        videoPlayer.setShutterBackgroundColor(0x00000000)
        // Keeping the content means a player reset does not clear the frame that is currently
        // shown.
        videoPlayer.setKeepContentOnPlayerReset(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
