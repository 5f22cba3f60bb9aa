/*
 * Full-size home page entry for a Unity wallpaper, holding a background, a categories view and an
 * actions view. A user action made on first use drives them: in edit mode it does nothing,
 * otherwise it follows the home tab state while attached and pushes the wallpaper ID, Unity type
 * and background visibility to the children.
 */
package wallpaper.unity

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.di.AppGraph
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.unity_background_view.UnityBackgroundView
import app.lazy.Lazy2
import app.lazy.LazyFactory
import com.ralvalor.wallpaper.R

/**
 * View for an Unity Home wallpaper in the Home page.
 *
 * @param context The context.
 */
class HomeUnityView(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val root: View = inflate(
        /* context = */ context,
        /* resource = */ R.layout.merge_home_unity_view,
        /* root = */ this
    )

    val backgroundView: UnityBackgroundView = root.findViewById(R.id.background)
    val categories: HomeWallpaperCategoriesView = root.findViewById(R.id.categories)
    val actions: HomeActionsView = root.findViewById(R.id.actions)

    private val userActions: Lazy2<UserAction> = LazyFactory.lazyVal {
        if (isInEditMode) {
            NoOpUserAction()
        } else {
            // AppGraph.instance must be set before the first call that reaches this action, or the
            // !! throws.
            UnityUserAction(
                callbacks = UnityViewUpdater(this),
                mainActivityDisplayedContentManager = AppGraph.instance!!.homeTabState.value
            )
        }
    }

    private val userAction: UserAction
        get() = userActions.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    /**
     * Set the wallpaper ID.
     *
     * @param wallpaperId The wallpaper ID.
     */
    fun setWallpaperId(wallpaperId: String) {
        // A new ID refreshes the children at once, even before attach, and attaching refreshes
        // again; an ID matching no WallpaperUnityType uuid makes that refresh throw.
        userAction.setWallpaperId(wallpaperId)
    }
}
