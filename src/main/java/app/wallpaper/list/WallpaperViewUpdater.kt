/*
 * Applies presenter decisions to a WallpaperListItemView's children. Hiding the Unity background
 * and resetting its type to None both happen after 200 ms, while showing it and setting a real
 * type take effect at once.
 */
package app.wallpaper.list

import android.view.View
import app.unity.wallpaper.WallpaperUnityType

internal class WallpaperViewUpdater(private val view: WallpaperListItemView) : WallpaperViewUpdates {
    /**
     * Keeping a single Runnable instance lets removeCallbacks cancel a pending hide.
     */
    private val hideUnity = Runnable { view.unityBackground.visibility = View.GONE }

    override fun setCategoriesContentId(contentId: String) {
        view.categoriesView.setContentId(contentId)
    }

    override fun setActionsContentId(contentId: String) {
        view.actionsView.setContentId(contentId)
    }

    override fun setUnityType(unityType: WallpaperUnityType) {
        // A real type is applied at once; resetting to None is posted with a short delay.
        if (unityType != WallpaperUnityType.None) {
            view.unityBackground.setWallpaperUnityType(unityType)
        } else {
            view.postDelayed({ view.unityBackground.setWallpaperUnityType(unityType) }, 200L)
        }
    }

    override fun setUnityVisible(visible: Boolean) {
        if (visible) {
            // Cancels a hide posted within the last 200 ms, so a quick hide followed by a show
            // leaves the background visible.
            view.removeCallbacks(hideUnity)
            view.unityBackground.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            view.postDelayed(hideUnity, 200L)
        }
    }
}
