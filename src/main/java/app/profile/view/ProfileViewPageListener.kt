/*
 * Keeps the profile screen in step with page navigation. It shows the content only while the
 * wallpaper stack is empty and PROFILE is the current page, and scrolls to the top on reselect
 * under that same condition.
 */
package app.profile.view

import app.navigation.PageNavigator
import drawermenu.MenuEntry

class ProfileViewPageListener(
    private val presenter: ProfileViewPresenter
) : PageNavigator.PageListener {

    /**
     * The previous page is ignored; visibility is recomputed from the navigator's and stack's
     * current state.
     */
    override fun onPageChanged(previousPage: MenuEntry) {
        presenter.run {
            content.setVisible(
                wallpaperListViewManager.peek() == null
                        && mainActivityPageCurrentManager.getPage() == MenuEntry.PROFILE
            )
        }
    }

    override fun onPageReselected() {
        presenter.run {
            if (wallpaperListViewManager.peek() == null
                && mainActivityPageCurrentManager.getPage() == MenuEntry.PROFILE
            ) {
                content.scrollToTop()
            }
        }
    }
}
