/*
 * Hosts the ringtone list: the inflated RecyclerView gets a RingtoneAdapter and a
 * RingtoneScrollListener. A presenter from RingtonePresenterFactory receives each window attach
 * and detach. The companion's userActionOf gives the scroll listener access to that private
 * presenter.
 */
package com.ralvalor.wallpaper.ringtone_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.wallpaper.R
import ringtone3.RingtoneAdapter
import ringtone3.RingtonePresenterFactory
import ringtone3.RingtoneScrollListener
import ringtone3.RingtoneViewPresenter

class RingtoneView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_INDEX) {
  private val root = View.inflate(context, R.layout.merge_ringtone_view, this)
  internal val adapter = RingtoneAdapter()
  /**
   * The factory object is built at construction, while the presenter it yields is made on the
   * first read of userAction.
   */
  private val userActionDelegate = lazy(RingtonePresenterFactory(this))
  private val userAction by userActionDelegate

  init {
    val recyclerView = root.findViewById<RecyclerView>(R.id.ringtone_view_recycler_view)
    recyclerView.adapter = adapter
    recyclerView.addOnScrollListener(RingtoneScrollListener(this))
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

    // Lets the scroll listener reach the user action.
    internal fun userActionOf(view: RingtoneView): RingtoneViewPresenter {
      return view.userAction
    }
  }
}
