/*
 * Wraps a library parallax view with a spinner and sends lifecycle and wallpaper-id changes to a
 * ParallaxStateListener presenter that is built lazily. A RotationListener bound to this view
 * updates the inner view's tilt. After each rotation callback it tells an optional
 * WallpaperServiceDelegate, so a wallpaper engine can redraw. In a window, attach starts the
 * presenter. A wallpaper engine calls attachToWallpaperService instead, which sets the delegate
 * before starting the presenter.
 */
package com.ralvalor.wallpaper.parallax_view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralvalor.wallpaper.R
import app.parallax.ParallaxListener
import parallax.AppComponentProvider
import parallax.ParallaxPresenterFactory
import parallax.ParallaxStateListener

class ParallaxView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        private const val DEFAULT_STYLE = 0

        /**
         * Gives package code the private sensor component. The first call creates it through the
         * lazy below.
         */
        fun rotationSensorManagerOf(view: ParallaxView): ParallaxListener = view.rotationSensorManager
    }

    private val root = View.inflate(context, R.layout.parallax_view, this)
    private val rotationSensorManager: ParallaxListener by lazy { AppComponentProvider() }

    internal val rotationListener : RotationListener = RotationListener(this)
    internal val parallaxView: com.ralvalor.android.sdk.parallax_view.ParallaxView = root.findViewById(
        R.id.parallax_v)
    private val userAction: ParallaxStateListener by lazy { ParallaxPresenterFactory(this)() }
    /**
     * Null until set. The setter is private, so it changes only through
     * setWallpaperServiceDelegate or attachToWallpaperService.
     */
    internal var wallpaperServiceDelegate : WallpaperServiceDelegate? = null
        private set

    init {
        val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
        progressBar.indeterminateDrawable.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN);
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setWallpaperId(wallpaperId: String?) {
        // Passed straight to the presenter, including null.
        userAction.onIdChanged(wallpaperId)
    }

    fun setWallpaperServiceDelegate(wallpaperServiceDelegate: WallpaperServiceDelegate?) {
        this.wallpaperServiceDelegate = wallpaperServiceDelegate
    }

    /**
     * The live-wallpaper engine draws this view without a window: it starts the presenter as an
     * attach does, and the delegate hears each angle change to redraw.
     */
    fun attachToWallpaperService(wallpaperServiceDelegate: WallpaperServiceDelegate) {
        setWallpaperServiceDelegate(wallpaperServiceDelegate)
        userAction.onAttachedToWindow()
    }

    interface WallpaperServiceDelegate {
        fun onAngleChanged()
    }
}
