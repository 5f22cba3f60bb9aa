/*
 * Hosts the shared Unity wallpaper view while attached. On attach it moves that view here,
 * switches the wallpaper manager to the Coins type and clears the view's surface. On detach it
 * removes the view again.
 */
package com.ralvalor.wallpaper.unity_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer.SharedUnityViewHolder
import app.di.AppGraph
import app.unity.wallpaper.WallpaperUnityType

@Keep
class OnBoardingUnityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val wallpaperUnityView = SharedUnityViewHolder.getSharedUnityView()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // addView throws if the view still has a parent, so the shared view is detached from
        // wherever it was first.
        wallpaperUnityView.detachFromParent()
        addView(wallpaperUnityView)

        AppGraph.instance!!.unityWallpaperManager.value.setWallpaperType(WallpaperUnityType.Coins)
        wallpaperUnityView.setSurface(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeView(wallpaperUnityView)
    }
}
