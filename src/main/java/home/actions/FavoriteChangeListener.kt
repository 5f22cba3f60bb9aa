/*
 * When favorites change, recomputes whether the presenter's current contentKey is a favorite and
 * pushes that to the view. With no key, the result is false, matching the first step of updateUi.
 */
package home.actions

import wallpaper.recents.RecentWallpapers

internal class FavoriteChangeListener(
    private val presenter: HomeActionsPresenter
) : RecentWallpapers.Listener {
    override fun onChanged() {
        val contentKey = presenter.contentKey
        val isFavorite =
            if (contentKey == null) false
            else presenter.favoriteManager.contains(contentKey)
        presenter.view.setFavoriteButtonState(isFavorite)
    }
}
