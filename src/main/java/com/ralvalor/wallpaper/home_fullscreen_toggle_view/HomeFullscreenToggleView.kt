/*
 * Inflates a two-button layout and forwards its events to a lazily created fullscreen controller.
 * The primary button calls onToggleOff, the secondary calls onToggleOn, and window attach and
 * detach are passed through.
 */
package com.ralvalor.wallpaper.home_fullscreen_toggle_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.fullscreen.FullscreenControllerProvider
import com.ralvalor.wallpaper.R

class HomeFullscreenToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootView: View = inflate(context, R.layout.home_fullscreen_toggle, this)

    val primaryButton: View = rootView.findViewById(R.id.home_fullscreen_primary)
    val secondaryButton: View = rootView.findViewById(R.id.home_fullscreen_secondary)

    /**
     * Built on first access by the provider given this view, whether that access is a click or an
     * attach.
     */
    private val userAction by lazy(FullscreenControllerProvider(view = this))

    init {
        primaryButton.setOnClickListener { userAction.onToggleOff() }
        secondaryButton.setOnClickListener { userAction.onToggleOn() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Called after super, so the view is already attached when the controller sees it.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
