/*
 * Builds the top bar's window listener: a no-op in the layout editor, otherwise a presenter wired
 * to the app graph's scroll and theme sources.
 */
package app.profile.topbar

import app.di.AppGraph
import com.ralvalor.wallpaper.profile_view_top_bar_view.ProfileViewTopBarView

class TopBarPresenterFactory(val view: ProfileViewTopBarView) : () -> TopBarWindowListener {

    override fun invoke(): TopBarWindowListener {
        return if (view.isInEditMode) {
            EmptyTopBarListener()
        } else {
            // Throws if AppGraph.current is null.
            TopBarPresenter(
                styleTarget = TopBarStyler(view),
                scrollManager = AppGraph.current!!.profileViewScrollManager.value,
                themeManager = AppGraph.current!!.themeResourcesProvider.value
            )
        }
    }
}
