package app.valnelia

/**
 * Listener that listens to the changes of the Unity wallpaper type.
 *
 * @property controller Controller to which the listener belongs.
 */
class ContentChangeListener(val controller: MainActivityController) : UnityWallpaperManager.UnityChangeListener {
    override fun onChanged() {
        // Re-evaluates visibility using the newly set wallpaper type.
        controller.refreshVisibility()
    }
}
