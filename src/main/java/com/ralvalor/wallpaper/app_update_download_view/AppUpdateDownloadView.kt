/*
 * Shows app update download progress in two cards, each with its own progress bar, all inflated
 * into this frame layout and exposed as public properties. A LifecycleListener obtained lazily
 * from AppUpdateViewFactory, which is given this view, receives the window attach and detach
 * events.
 */
package com.ralvalor.wallpaper.app_update_download_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import app.update.AppUpdateViewFactory
import app.update.LifecycleListener
import com.ralvalor.wallpaper.R

class AppUpdateDownloadView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val contentView: View = View.inflate(context, R.layout.app_update_download_view, this)

    /**
     * View caches
     */
    val primaryCard: CardView = contentView.findViewById(R.id.primaryCard)
    val secondaryCard: CardView = contentView.findViewById(R.id.secondaryCard)

    val primaryProgress: ProgressBar = contentView.findViewById(R.id.primaryProgress)
    val secondaryProgress: ProgressBar = contentView.findViewById(R.id.secondaryProgress)

    /**
     * AppUpdateViewFactory(this) is passed to lazy as its initializer, so it must be a function
     * that returns a LifecycleListener. It runs once, on the first attach.
     */
    private val userAction: LifecycleListener by lazy(AppUpdateViewFactory(this))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
