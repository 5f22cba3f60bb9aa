/*
 * When the recent-wallpapers store changes, re-reads its ids, pushes them to the presenter's view,
 * and shows the view only when the list is non-empty.
 */
package app.favorites

import wallpaper.recents.RecentWallpapers

class FavoritesChangeListener(private val presenter: FavoritesPresenter) : RecentWallpapers.Listener {

  override fun onChanged() {
    presenter.view.setContentIds(presenter.favoriteManager.ids)
    presenter.view.setVisible(presenter.favoriteManager.ids.isNotEmpty())
  }
}
