/*
 * Wraps the shared Unity view for the wallpaper engine. WallpaperUnityLogic reports this container
 * as its view and stores the engine session here. On attach the shared view draws on that
 * session's surface; on detach it is paused unless UnityView.isActive is set. The companion holds
 * the one UnityWallpaperView, created on first request.
 */
package com.ralvalor.wallpaper.unity_view

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout

import com.ralvalor.wallpaper.R
import app.di.AppGraph
import app.unity.wallpaper.UnityWallpaperView
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperView

import app.lazy.LazyFactory

class WallpaperUnityContainer(context: Context) : FrameLayout(context, null, 0) {

    private val wallpaperLogic = WallpaperUnityLogic(this)
    var wallpaperSession: WallpaperCallbacks? = null

    fun getWallpaperLogic(): WallpaperView {
        return wallpaperLogic
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // wallpaperSession must already be set by WallpaperUnityLogic.measure before attach, or
        // the !! throws.
        SharedUnityViewHolder.getSharedUnityView().setSurface(wallpaperSession!!.surfaceHolderProvider.surfaceHolder.surface)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!UnityView.isActive) {
            SharedUnityViewHolder.getSharedUnityView().pauseUnity()
        }
    }

    companion object SharedUnityViewHolder {
        val unityViewLazy = LazyFactory.create {
            UnityWallpaperView(
                ContextThemeWrapper(
                    AppGraph.instance!!.context,
                    R.style.AppTheme
                )
            )
        }

        fun getSharedUnityView(): UnityWallpaperView {
            return unityViewLazy.value
        }
    }
}
