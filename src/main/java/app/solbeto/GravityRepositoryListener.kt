/*
 * Rebuilds the presenter's wallpaper list when repository content changes; state changes are
 * ignored.
 */
package app.solbeto

import data.wallpaper.WallpaperRepository

class GravityRepositoryListener(private val presenter: GravityPresenter) : WallpaperRepository.WallpaperRepositoryListener {
    override fun onStateChanged() {}
    override fun onContentChanged() = presenter.updateWallpapers()
}
