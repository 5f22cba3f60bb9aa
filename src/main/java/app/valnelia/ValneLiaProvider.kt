/*
 * Builds the Unity view's lifecycle object. In the layout editor it returns one that does nothing;
 * otherwise it returns a MainActivityController fed with the view adapter, the Unity wallpaper
 * manager and the tab, activity, page, wallpaper stack and repository services.
 */
package app.valnelia

import app.activity.ActivityHolder
import app.di.AppGraph
import app.hometab.HomeTabState
import app.navigation.PageNavigator
import com.ralvalor.wallpaper.main_activity_unity_view.MainActivityUnityView

/**
 * Creates the [ValneLiaLifecycle] of a [MainActivityUnityView]; a no-op one while in edit mode.
 */
class ValneLiaProvider(
    private val view: MainActivityUnityView
) : () -> ValneLiaLifecycle {
    override fun invoke(): ValneLiaLifecycle {
        if (view.isInEditMode) {
            return NoOpValneLiaLifecycle()
        }

        val renderer = ValneLiaAdapter(view)
        val tabState: HomeTabState = AppGraph.Services.homeTabState
        val activityHolder: ActivityHolder = AppGraph.Services.activityHolder
        val pageNavigator: PageNavigator = AppGraph.Services.pageNavigator
        // Only the Unity manager comes from AppGraph.instance, which must already be set or the !!
        // throws; the other dependencies come from AppGraph.Services.
        val graph = AppGraph.instance!!
        val unityManager: UnityWallpaperManager = graph.unityWallpaperManager.value
        val wallpaperListManager = AppGraph.Services.wallpaperStack
        val wallpaperRepository = AppGraph.Services.wallpaperRepository

        // The arguments follow the controller's constructor order: tab state, activity holder,
        // page navigator, Unity manager, wallpaper stack, then repository.
        return MainActivityController(renderer, tabState, activityHolder, pageNavigator, unityManager, wallpaperListManager, wallpaperRepository)
    }
}
