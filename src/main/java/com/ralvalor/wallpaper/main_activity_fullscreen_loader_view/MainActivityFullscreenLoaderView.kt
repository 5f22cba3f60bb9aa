/*
 * A full-screen frame that inflates the loader layout, tints its spinner white, and forwards
 * window attach and detach to a PresenterInitializer that is created on first attach.
 */
package com.ralvalor.wallpaper.main_activity_fullscreen_loader_view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralvalor.wallpaper.R
import app.fullscreen.loader.PresenterInitializer

class MainActivityFullscreenLoaderView : FrameLayout {

  /**
   * Given this frame as the root, inflate attaches the layout and returns the frame, so the lookup
   * below searches the inflated children.
   */
  private val loaderView = inflate(context, R.layout.m_main_fullscreen_loader, this)
  private val userAction by lazy { PresenterInitializer(this) }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  init {
    val progressBar: ProgressBar = loaderView.findViewById(R.id.progress_bar)
    // SRC_IN keeps the spinner's shape and alpha but turns its colour white.
    progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    userAction.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    userAction.onDetachedFromWindow()
  }
}
