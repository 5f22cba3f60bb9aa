/*
 * Creates the UnityPlayer for a UnityWallpaperView: builds it, initializes the binder, adds it as
 * a transparent, focused child, then notifies the view's listeners 400 ms later.
 */
package app.unity.wallpaper

import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerFabric
import com.mivetia.wallpaper_unity_view.WallpaperUnityViewBinder

internal class UnityPlayerInitializer(
    private val view: UnityWallpaperView,
) : () -> UnityPlayer {
    override fun invoke(): UnityPlayer {
        return with(view) {
            val unityPlayer = UnityPlayerFabric.create(context)
            WallpaperUnityViewBinder.initialize(context.applicationContext)
            addView(unityPlayer)
            unityPlayer.requestFocus()
            unityPlayer.windowFocusChanged(true)
            unityPlayer.setBackgroundColor(0)
            // The listener list is read when the delay ends, so listeners added during those 400
            // ms are notified too.
            postDelayed({ listeners.forEach { it.onUnityEvent() } }, 400)
            unityPlayer
        }
    }
}
