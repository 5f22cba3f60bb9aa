/*
 * Composite list item that inflates a Unity background, a categories view and an actions view. It
 * routes its attach, detach and id calls to a lazily created UserAction. Outside the editor
 * preview, that action is a WallpaperListPresenter that drives the children through a
 * WallpaperViewUpdater; in preview it is a no-op.
 */
package app.wallpaper.list

import android.content.Context
import android.widget.FrameLayout
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView
import com.ralvalor.wallpaper.unity_background_view.UnityBackgroundView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class WallpaperListItemView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Attaching to this FrameLayout returns it as the root, so the lookups below find the layout's
     * children.
     */
    private val inflatedView = inflate(context, R.layout.view_wallpaper_item, this)

    internal val unityBackground: UnityBackgroundView = inflatedView.findViewById(R.id.unityBackground)
    internal val categoriesView: HomeWallpaperCategoriesView = inflatedView.findViewById(R.id.categoriesView)
    internal val actionsView: HomeActionsView = inflatedView.findViewById(R.id.actionsView)

    /**
     * Built on first use, after the child views above exist; outside preview, AppGraph.current
     * must be set or the !! throws.
     */
    private val userActionLazy = lazy<UserAction> {
        if (isInEditMode) {
            EditModeUserAction()
        } else {
            val viewUpdater: WallpaperViewUpdates = WallpaperViewUpdater(this)
            val displayedContent = AppGraph.current!!.homeTabState.value

            WallpaperListPresenter(viewUpdater, displayedContent)
        }
    }

    private val userAction: UserAction
        get() = userActionLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    fun setWallpaperId(wallpaperId: String) {
        userAction.setWallpaperId(wallpaperId)
    }
}
