/*
 * Function object the profile view calls to get its lifecycle handler. In edit mode it returns a
 * no-op lifecycle. Otherwise it builds a presenter, wired to a content adapter over the view and
 * to dependencies read from the AppGraph instance.
 */
package app.profile.view

import app.di.AppGraph
import com.ralvalor.wallpaper.profile_view.ProfileView

class ProfileViewPresenterProvider(
    private val profileView: ProfileView
) : () -> ProfileViewLifecycle {

    override fun invoke(): ProfileViewLifecycle {
        // Returning early keeps every AppGraph lookup, and each of its !! assertions, out of the
        // edit-mode path.
        return if (profileView.isInEditMode) {
            EmptyProfileViewLifecycle()
        } else {
            // AppGraph.instance must be set before this branch runs, or the first !! throws.
            ProfileViewPresenter(
                content = ProfileViewContentImpl(profileView),
                mainActivityPageCurrentManager = AppGraph.instance!!.pageNavigator.value,
                profileViewScrollManager = AppGraph.instance!!.profileViewScrollManager.value,
                stringManager = AppGraph.instance!!.localizedStrings.value,
                wallpaperListViewManager = AppGraph.instance!!.wallpaperStack.value
            )
        }
    }
}
