/*
 * Embeds the shared Unity wallpaper view in its fl_unity container at construction, moving it from
 * any earlier parent. It also registers an activity-lifecycle callback on the Application, which
 * stays registered until unregisterCallbacks is called with this view. wallpaperUnityType reads
 * and writes straight through to the shared view, so every holder of that view sees the change.
 * updateVisibility shows the visibility container only while the shared view reports active and
 * must be called again when that changes.
 */
package com.ralvalor.wallpaper.unity_view

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer.SharedUnityViewHolder
import app.unity.LifecycleCallbacksFactory
import app.unity.SurfaceChangeListener
import app.unity.wallpaper.WallpaperUnityType

import app.lazy.LazyFactory
import com.ralvalor.wallpaper.R

class UnityView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, 0) {

    private val contentView: View = inflate(context, R.layout.unity_view, this)
    val unityContainer: FrameLayout = contentView.findViewById(R.id.fl_unity)
    private val visibilityContainer: FrameLayout = contentView.findViewById(R.id.fl_visibility_container)

    val wallpaperUnity = SharedUnityViewHolder.getSharedUnityView()
    val wallpaperListener = SurfaceChangeListener(this)
    /**
     * The same instance must be passed when unregistering, which is why unregisterCallbacks reads
     * it from the view.
     */
    private val lifecycleActivityCallback by LazyFactory.create(LifecycleCallbacksFactory(this))

    var wallpaperUnityType: WallpaperUnityType
        get() = wallpaperUnity.wallpaperUnityType
        set(wallpaperUnityType) { wallpaperUnity.wallpaperUnityType = wallpaperUnityType }

    init {
        wallpaperUnity.detachFromParent()
        unityContainer.addView(wallpaperUnity)
        registerCallbacks()
        wallpaperUnity.setSurface(null)
        updateVisibility()
    }

    fun registerCallbacks() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleActivityCallback)
    }

    fun updateVisibility() {
        visibilityContainer.visibility = if (wallpaperUnity.active) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Read by WallpaperUnityContainer on detach: while true, the shared Unity view is not
         * paused there.
         */
        var isActive = false

        fun unregisterCallbacks(view: UnityView) {
            (view.context.applicationContext as Application).unregisterActivityLifecycleCallbacks(view.lifecycleActivityCallback)
        }
    }
}
