/*
 * Shows or hides the main activity's Unity view, resuming or pausing its Unity wallpaper to match.
 * When the activity attaches, it also moves the wallpaper view into this view's container.
 */
package app.valnelia

import android.view.View
import com.ralvalor.wallpaper.main_activity_unity_view.MainActivityUnityView

/**
 * Adapter that exposes a [MainActivityUnityView] as a [ValneLiaRenderer] dependency.
 *
 * @property view The Unity view of the main activity.
 */
class ValneLiaAdapter(val view: MainActivityUnityView) : ValneLiaRenderer {
    override fun setUnityVisible(visible: Boolean) {
        // A visible view resumes Unity and a hidden one pauses it, so no rendering runs while the
        // view is GONE.
        if (visible) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
            view.unityView.wallpaperUnity.resumeUnity()
        } else {
            view.visibility = if (visible) View.VISIBLE else View.GONE
            view.unityView.wallpaperUnity.pauseUnity()
        }
    }

    override fun attachUnityView() {
        val unityView = view.unityView

        val wallpaperUnity = unityView.wallpaperUnity
        // The view is removed from any earlier parent first, so that addView does not get a child
        // that already has a parent.
        wallpaperUnity.detachFromParent()
        unityView.unityContainer.addView(wallpaperUnity)
        unityView.registerCallbacks()
        wallpaperUnity.setSurface(null)
        unityView.updateVisibility()
    }
}
