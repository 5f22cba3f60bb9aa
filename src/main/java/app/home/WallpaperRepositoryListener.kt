/*
 * Rebuilds the home item list when wallpaper repository content changes; state-only changes are
 * ignored.
 */
package app.home

import data.wallpaper.WallpaperRepository

internal class WallpaperRepositoryListener(private val presenter: HomePresenter) : WallpaperRepository.WallpaperRepositoryListener{
    override fun onStateChanged() {

    }

    override fun onContentChanged() {
        presenter.refreshContentList()
    }
}
