package wallpaper.unity

import app.unity.wallpaper.WallpaperUnityType

/**
 * Callbacks for a single Unity view.
 */
internal interface UnityViewCallbacks {

    /**
     * Set the content ID of the categories view.
     *
     * @param contentId the content ID.
     */
    fun setBackgroundContentId(contentId: String?)

    /**
     * Set the actions content ID.
     *
     * @param contentId the content ID.
     */
    fun setActionsContentId(contentId: String?)

    /**
     * Set the [WallpaperUnityType].
     *
     * @param unityType the new [WallpaperUnityType].
     */
    fun setUnityType(unityType: WallpaperUnityType)

    /**
     * Set the visible state of the Unity view.
     *
     * @param visible The visible state of the Unity view.
     */
    fun setVisible(visible: Boolean)
}
