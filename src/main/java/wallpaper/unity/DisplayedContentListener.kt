/*
 * On a tab change, the view is shown only when the selected tab differs from the presenter's
 * wallpaper ID.
 */
package wallpaper.unity

import app.hometab.HomeTabState

internal class DisplayedContentListener(
    private val presenter: UnityUserAction,
) : HomeTabState.TabChangeListener {
    override fun onChanged() {
        val visible = presenter.mainActivityDisplayedContentManager.selectedTab != presenter.wallpaperId
        presenter.callbacks.setVisible(visible)
    }
}
