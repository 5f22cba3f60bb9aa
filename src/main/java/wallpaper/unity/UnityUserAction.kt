package wallpaper.unity

import app.hometab.HomeTabState
import app.unity.wallpaper.WallpaperUnityType

/**
 * Implementation of [UserAction] for a single Unity view.
 *
 * @property callbacks The [UnityViewCallbacks].
 * @property mainActivityDisplayedContentManager The [HomeTabState].
 */
internal class UnityUserAction(
    val callbacks: UnityViewCallbacks,
    val mainActivityDisplayedContentManager: HomeTabState,
) : UserAction {

    /**
     * The current wallpaper ID.
     */
    internal var wallpaperId: String? = null

    private val listener = DisplayedContentListener(this)

    override fun setWallpaperId(wallpaperId: String) {
        // An unchanged ID pushes nothing, so rebinding a view to the same model does no work.
        if (this.wallpaperId == wallpaperId) return
        this.wallpaperId = wallpaperId
        refresh()
    }

    /**
     * Push the current wallpaper ID, visibility and Unity type to the view.
     */
    private fun refresh() {
        // A local copy lets the null check below smart-cast it.
        val wallpaperId = wallpaperId

        callbacks.setActionsContentId(wallpaperId)
        callbacks.setVisible(mainActivityDisplayedContentManager.selectedTab != this.wallpaperId)

        val wallpaperUnityType = if (wallpaperId != null) {
            // An ID that matches no type's uuid throws IllegalStateException.
            WallpaperUnityType.values().firstOrNull { it.uuid == wallpaperId }
                ?: error("Id $wallpaperId is not an Unity view")
        } else {
            // Before any ID is set, the type is None, which the view applies after its delay.
            WallpaperUnityType.None
        }
        callbacks.setUnityType(wallpaperUnityType)
        callbacks.setBackgroundContentId(this.wallpaperId)
    }

    override fun onAttachedToWindow() {
        mainActivityDisplayedContentManager.addListener(listener)
        // State is pushed again on attach because tab changes that happen while detached are not
        // heard.
        refresh()
    }

    override fun onDetachedFromWindow() {
        mainActivityDisplayedContentManager.removeListener(listener)
    }
}
