/*
 * Presents one wallpaper item. setWallpaperId pushes the id to the categories and actions views
 * and recomputes the Unity background state. Between attach and detach, a registered
 * DisplayedContentListener also recomputes visibility on tab changes. The caller supplies the view
 * updater and the tab state.
 */
package app.wallpaper.list

import app.hometab.HomeTabState
import app.unity.wallpaper.WallpaperUnityType

internal class WallpaperListPresenter(
    internal val view: WallpaperViewUpdates,
    internal val mainActivityDisplayedContentManager: HomeTabState
) : UserAction {

    internal var wallpaperId: String? = null

    private val contentListener = DisplayedContentListener(this)

    override fun setWallpaperId(wallpaperId: String) {

        // Repeated ids return early, so rebinding the same item does not reset its child views.
        if (this.wallpaperId == wallpaperId)
            return

        this.wallpaperId = wallpaperId

        view.setCategoriesContentId(wallpaperId)
        view.setActionsContentId(wallpaperId)
        updateViewState()
    }

    fun updateViewState() {
        val displayed = mainActivityDisplayedContentManager.selectedTab != wallpaperId

        view.setUnityVisible(displayed)

        // A null id maps to None; a non-null id must equal some WallpaperUnityType uuid, otherwise
        // this throws IllegalStateException.
        val wallpaperUnityType = wallpaperId?.let { id ->
            WallpaperUnityType.values().firstOrNull { id == it.uuid }
                    ?: throw IllegalStateException("Id $id is not an Unity view")
        } ?: WallpaperUnityType.None

        view.setUnityType(wallpaperUnityType)
    }

    override fun onAttachedToWindow() {
        // Registration pairs with removal on detach; the following updateViewState catches tab
        // changes missed while detached.
        mainActivityDisplayedContentManager.addListener(contentListener)

        updateViewState()
    }

    override fun onDetachedFromWindow() {
        mainActivityDisplayedContentManager.removeListener(contentListener)
    }
}
