/*
 * Shows a preview thumbnail and a reward button inside a card and sends taps to a presenter. A tap
 * on the button calls refresh and a tap on the card calls reset. Window attach and detach are
 * passed to the same presenter after the FrameLayout's own handling.
 */
package com.ralvalor.wallpaper.reward_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.reward.RewardPresenterFactory
import app.thumbnail.ThumbnailViewType
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView

class RewardView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_INDEX) {
  private val root = View.inflate(context, R.layout.merge_reward_view, this)
  val thumbnailView = root.findViewById<ThumbnailView>(R.id.reward_view_thumbnail_view)
  val rewardButton = root.findViewById<View>(R.id.reward_view_button_layout)
  /**
   * The factory call sits inside a lambda, so RewardPresenterFactory runs only when userAction is
   * first read, which may be the first attach or the first tap.
   */
  private val userActionDelegate = lazy { RewardPresenterFactory(this) }
  private val userAction by userActionDelegate

  init {
    rewardButton.setOnClickListener { userAction.refresh() }
    val parentLayout = root.findViewById<CardView>(R.id.reward_view_parent_layout)
    parentLayout.setOnClickListener { userAction.reset() }
    thumbnailView.setThumbnailViewType(ThumbnailViewType.PREVIEW)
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
    const val DEFAULT_INDEX = 0
  }
}
