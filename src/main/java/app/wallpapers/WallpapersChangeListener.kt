package app.wallpapers

import app.wallpapersfat.WallpapersFatRepository

/**
 * Holds the provider so that each change re-reads its repository's wallpapers.
 */
class WallpapersChangeListener(
    private val owner: WallpaperNameRepositoryProvider
) : WallpapersFatRepository.FatRepositoryListener {

    override fun onWallpapersChanged() {
        // Only reads the current wallpapers; the value is not kept.
        owner.repository.wallpapersFat
    }
}
