/*
 * Inflates a two-button audio toggle into this frame and sends clicks and window attach and detach
 * events to an AudioToggleLifecycle. That lifecycle is built by AudioToggleProvider on first use.
 * The enabled button calls stop() and the disabled button calls start().
 */
package com.ralvalor.wallpaper.audio_background_toggle_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.garvatix.AudioToggleLifecycle
import app.garvatix.AudioToggleProvider
import com.ralvalor.wallpaper.R

class GarvaTixView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, DEFAULT_FLAGS) {

    /**
     * With this frame as root, inflate attaches the layout and returns the frame itself, so the
     * lookups below search the inflated children.
     */
    private val rootView = inflate(context, R.layout.view_audio_background_toggle, this)

    internal val enabledButton = rootView.findViewById<View>(R.id.enabled_button)
    internal val disabledButton = rootView.findViewById<View>(R.id.disabled_button)

    /**
     * Deferred until the first click or attach, so the provider runs only after the view is fully
     * constructed.
     */
    private val userActionLazy = lazy {
        AudioToggleProvider(this)()
    }

    private val userAction: AudioToggleLifecycle get() = userActionLazy.value

    init {
        // The enabled button shows while the music plays, so it turns it off; the disabled one turns
        // it back on.
        enabledButton.setOnClickListener { handleDisableClick() }
        disabledButton.setOnClickListener { handleEnableClick() }
    }

    private fun handleEnableClick() {
        userAction.start()
    }

    private fun handleDisableClick() {
        userAction.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // super runs first, so the view is attached before the lifecycle is told.
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Attach and detach can come more than once for the same view, and every pair reaches the
        // same lazily built lifecycle.
        userAction.onDetachedFromWindow()
    }

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }
}
