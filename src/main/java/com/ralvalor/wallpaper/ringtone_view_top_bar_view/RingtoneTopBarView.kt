/*
 * Inflates the ringtone top bar layout and exposes the bar and its title TextView. After the
 * FrameLayout's own handling, it forwards window attach and detach to an object that
 * TopBarLifecycleFactory(this) supplies lazily. The factory is built with the view, and the object
 * only on first use.
 */
package com.ralvalor.wallpaper.ringtone_view_top_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ringtone.topbar.TopBarLifecycleFactory
import com.ralvalor.wallpaper.R

class RingtoneTopBarView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_INDEX) {
  private val root = View.inflate(context, R.layout.merge_ringtone_view_top_bar_view, this)
  val barView = root.findViewById<View>(R.id.ringtone_view_top_bar_view)
  val titleView = root.findViewById<TextView>(R.id.ringtone_view_top_bar_title_view)
  private val userActionDelegate = lazy(TopBarLifecycleFactory(this))
  private val userAction by userActionDelegate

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
