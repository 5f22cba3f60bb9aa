/*
 * Sends each forwarded touch to the home pager, then to the wallpaper and video managers.
 */
package com.ralvalor.wallpaper.home_view

import android.view.MotionEvent
import app.di.AppGraph

internal class HomeViewTouchListener(
    private val view: HomeView
) : HomeViewTouchForwardView.TouchListener {

    override fun onTouchEvent(event: MotionEvent?) {
        view.pager.dispatchTouchEvent(event)
        if (event != null) {
            // Throws if the app graph is not set.
            AppGraph.current!!.unityWallpaperManager.value.dispatchTouch(event)
            AppGraph.current!!.videoViewManager.value.dispatchTouchEvent(event)
        }
    }
}
