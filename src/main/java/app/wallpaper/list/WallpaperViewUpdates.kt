/*
 * Operations a presenter uses to update a wallpaper item's child views and Unity background.
 */
package app.wallpaper.list

import app.unity.wallpaper.WallpaperUnityType

internal interface WallpaperViewUpdates {
    fun setCategoriesContentId(contentId: String)
    fun setActionsContentId(contentId: String)
    fun setUnityType(unityType: WallpaperUnityType)
    fun setUnityVisible(visible: Boolean)
}
