/*
 * Hosts the profile list in a RecyclerView and passes window attach and detach on to a lazily
 * created presenter. The layout is inflated into this FrameLayout before any lookup. The list then
 * gets a vertical LinearLayoutManager, the ProfileViewItemList adapter and a
 * ProfileViewScrollListener, and the companion's userActionOf lets that listener reach the private
 * presenter.
 */
package com.ralvalor.wallpaper.profile_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.view.ProfileViewItemList
import app.profile.view.ProfileViewLifecycle
import app.profile.view.ProfileViewPresenterProvider
import app.profile.view.ProfileViewScrollListener
import com.ralvalor.wallpaper.R

class ProfileView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_INDEX) {
  private val root = View.inflate(context, R.layout.merge_profile_view, this)
  val recyclerView = root.findViewById<RecyclerView>(R.id.profile_view_recycler_view)
  val adapter = ProfileViewItemList()
  /**
   * ProfileViewPresenterProvider(this) is built when the view is constructed. The presenter it
   * supplies is only created on the first read of userAction, whether from onAttachedToWindow or
   * userActionOf.
   */
  private val userActionDelegate = lazy(ProfileViewPresenterProvider(this))
  private val userAction by userActionDelegate

  init {
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
    recyclerView.addOnScrollListener(ProfileViewScrollListener(this))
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
    internal fun userActionOf(view: ProfileView): ProfileViewLifecycle {
      return view.userAction
    }
  }
}
