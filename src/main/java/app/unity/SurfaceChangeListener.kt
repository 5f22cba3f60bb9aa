/*
 * On each Unity wallpaper event, asks the held UnityView to recompute its visibility.
 */
package app.unity

import app.unity.wallpaper.UnityWallpaperView
import com.ralvalor.wallpaper.unity_view.UnityView

class SurfaceChangeListener(
    private val unityView: UnityView
) : UnityWallpaperView.UnityEventListener {
    override fun onUnityEvent() {
        unityView.updateVisibility()
    }
}
