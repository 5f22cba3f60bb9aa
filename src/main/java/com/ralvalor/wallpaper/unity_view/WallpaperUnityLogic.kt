/*
 * Adapts the container to the WallpaperView interface. measure stores the session and hands over
 * its surface. Touches go to the shared Unity view and are all reported as handled. When the
 * wallpaper becomes non-interactive, the shared view is switched to the type of the currently
 * selected wallpaper.
 */
package com.ralvalor.wallpaper.unity_view

import android.view.MotionEvent
import android.view.View

import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer.SharedUnityViewHolder
import content.UnityWallpaperSource
import app.di.AppGraph
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperView

internal class WallpaperUnityLogic(private val container: WallpaperUnityContainer) : WallpaperView {

    override fun measure(session: WallpaperCallbacks): Int {
        // Stores the session for the container's attach, and hands the surface to the shared Unity
        // view now: the wallpaper engine draws on its surface without attaching the container.
        container.wallpaperSession = session
        SharedUnityViewHolder.getSharedUnityView().setSurface(session.surfaceHolderProvider.surfaceHolder.surface)
        return 2
    }

    override val view: View
        get() = container

    override fun onTouchEvent(event: MotionEvent): Boolean {
        SharedUnityViewHolder.getSharedUnityView().forwardTouchEvent(event)
        return true
    }

    override fun setInteractive(interactive: Boolean) {
        // Only the switch to non-interactive updates the type; becoming interactive changes
        // nothing.
        if (interactive) return

        val selection = AppGraph.Services.wallpaperSelection
        val repository = AppGraph.Services.wallpaperRepository

        // No selected id, or a selected wallpaper that is not a UnityWallpaperSource, leaves the
        // current type unchanged.
        val currentWallpaperId = selection.getWallpaperId() ?: return
        val wallpaper = repository.getWallpaper(currentWallpaperId)
        if (wallpaper !is UnityWallpaperSource) return

        SharedUnityViewHolder.getSharedUnityView().wallpaperUnityType = wallpaper.wallpaperUnityType
    }
}
