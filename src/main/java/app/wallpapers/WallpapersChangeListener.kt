package app.wallpapers

import fatrepository.WallpapersFatRepository

/**
 * Holds the provider so that each change re-reads its repository's wallpapers.
 */
class WallpapersChangeListener(
    private val owner: WallpaperNameRepositoryProvider
) : WallpapersFatRepository.FatRepositoryListener {

    override fun onReady() {
        // Only reads the current wallpapers; the value is not kept.
        owner.repository.getWallpapersFat()
    }
}
