/*
 * Maps presenter updates onto HomeUnityView's children. Showing the background and setting a real
 * Unity type happen at once, while hiding the background and resetting the type to None are posted
 * to run 200 ms later.
 */
package wallpaper.unity

import android.view.View
import app.unity.wallpaper.WallpaperUnityType

internal class UnityViewUpdater(
    private val view: HomeUnityView,
) : UnityViewCallbacks {

    override fun setBackgroundContentId(contentId: String?) {
        view.categories.setContentId(contentId)
    }

    override fun setActionsContentId(contentId: String?) {
        view.actions.setContentId(contentId)
    }

    override fun setUnityType(unityType: WallpaperUnityType) {
        // A real type is applied at once, the reset to None is delayed.
        if (unityType != WallpaperUnityType.None) {
            view.backgroundView.setWallpaperUnityType(unityType)
        } else {
            view.postDelayed({
                view.backgroundView.setWallpaperUnityType(unityType)
            }, ANR_THRESHOLD)
        }
    }

    private val hideBackground = Runnable { view.backgroundView.visibility = View.GONE }

    override fun setVisible(visible: Boolean) {
        // Showing is applied at once, hiding is delayed.
        view.removeCallbacks(hideBackground)
        if (visible) {
            view.backgroundView.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            view.postDelayed(hideBackground, ANR_THRESHOLD)
        }
    }

    private companion object {
        const val ANR_THRESHOLD = 200L
    }
}
