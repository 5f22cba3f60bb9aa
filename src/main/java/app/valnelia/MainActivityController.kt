package app.valnelia

import app.activity.ActivityHolder
import app.hometab.HomeTabState
import app.navigation.PageNavigator
import app.unity.wallpaper.WallpaperUnityType
import data.wallpaper.WallpaperRepository
import drawermenu.MenuEntry
import wallpaper.list.WallpaperStack
import content.UnityWallpaperSource

/**
 * Controller that decides whether the Unity view is shown.
 *
 * @property renderer Renderer used to provide changes in the display.
 * @property mainActivityDisplayedContentManager Manager of the current selected tab.
 * @property mainActivityLifecycleManager Manager of the current activity.
 * @property mainActivityPageCurrentManager Manager of the current page.
 * @property mainActivityUnityViewManager Manager of the current Unity view.
 * @property wallpaperListViewManager Manager of the current wallpaper list view.
 * @property wallpaperRepository Repository of the wallpapers.
 */
class MainActivityController(
    val renderer: ValneLiaRenderer,
    val mainActivityDisplayedContentManager: HomeTabState,
    val mainActivityLifecycleManager: ActivityHolder,
    val mainActivityPageCurrentManager: PageNavigator,
    val mainActivityUnityViewManager: UnityWallpaperManager,
    val wallpaperListViewManager: WallpaperStack,
    val wallpaperRepository: WallpaperRepository
) : ValneLiaLifecycle {
    /**
     * The instances are kept so onDetachedFromWindow removes the same objects that
     * onAttachedToWindow added.
     */
    val pageChangeListener: PageChangeListener = PageChangeListener(this)
    val unityChangeListener: ContentChangeListener = ContentChangeListener(this)
    val lifecycleListener: MainActivityLifecycleListener = MainActivityLifecycleListener(this)
    val wallpaperListListener: WallpaperListListener = WallpaperListListener(this)

    /**
     * Shows the Unity view when a Unity wallpaper type is set and either the home page is shown
     * or the displayed wallpaper is a Unity wallpaper; hides it otherwise.
     */
    fun refreshVisibility() {
        // With no Unity type set, the view is always hidden, whatever the page.
        if (mainActivityUnityViewManager.getWallpaperType() == WallpaperUnityType.None) {
            renderer.setUnityVisible(false)
            return
        }
        // The home page shows Unity whenever a type is set.
        if (mainActivityPageCurrentManager.getPage() == MenuEntry.HOME) {
            renderer.setUnityVisible(true)
            return
        }
        // Off the home page, an empty stack hides Unity; otherwise the selected tab's wallpaper
        // decides.
        if (wallpaperListViewManager.peek() != null) {
            val tabId = mainActivityDisplayedContentManager.selectedTab
            // A null tab or a tab with no stored wallpaper falls through to hidden.
            if (tabId != null && wallpaperRepository.hasWallpaper(tabId)) {
                // Visible only when the stored wallpaper is a UnityWallpaperSource.
                renderer.setUnityVisible(wallpaperRepository.getWallpaper(tabId) is UnityWallpaperSource)
                return
            }
        }
        renderer.setUnityVisible(false)
    }

    override fun onAttachedToWindow() {
        // All listeners are registered before the first refresh so changes after attach are
        // caught; refreshVisibility then sets the initial state.
        mainActivityPageCurrentManager.addListener(pageChangeListener)
        mainActivityUnityViewManager.addListener(unityChangeListener)
        // The lifecycle listener re-attaches the Unity view when the activity reports onAttached.
        mainActivityLifecycleManager.addListener(lifecycleListener)
        wallpaperListViewManager.addListener(wallpaperListListener)
        refreshVisibility()
    }

    override fun onDetachedFromWindow() {
        mainActivityPageCurrentManager.removeListener(pageChangeListener)
        mainActivityUnityViewManager.removeListener(unityChangeListener)
        mainActivityLifecycleManager.removeListener(lifecycleListener)
        wallpaperListViewManager.removeListener(wallpaperListListener)
    }
}
