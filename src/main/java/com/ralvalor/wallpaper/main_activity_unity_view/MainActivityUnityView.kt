/*
 * Hosts a UnityView inflated from a layout and passes this view's window attach and detach events
 * to a ValneLiaLifecycle. The lifecycle object is built lazily, on the first of those calls to
 * reach it.
 */
package com.ralvalor.wallpaper.main_activity_unity_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.unity_view.UnityView
import app.valnelia.ValneLiaLifecycle
import app.valnelia.ValneLiaProvider

class MainActivityUnityView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs,
    DEFAULT_STYLE
) {
    companion object {
        private const val DEFAULT_STYLE = 0
    }

    private val root = inflate(context, R.layout.main_activity_unity_view, this)
    val unityView: UnityView = root.findViewById(R.id.unity_view)

    /**
     * Built by invoking the provider with this view. Lazy, so construction waits for the first
     * window event and does not run while the layout is inflated.
     */
    private val userAction: ValneLiaLifecycle by lazy { ValneLiaProvider(this)() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
