package app.wallpapers

import fatrepository.WallpapersFatRepository

class WallpaperNameRepositoryProvider(
    val repository: WallpapersFatRepository
) : WallpaperNameProvider {

    /**
     * Reads the wallpapers once up front, then again on every repository change.
     */
    init {
        repository.getWallpapersFat()
        repository.addListener(WallpapersChangeListener(this))
    }

    /**
     * Names are the home tab ids of whatever catalog the repository holds at call time.
     */
    override val wallpaperNames: List<String>
        get() {
            return repository.getWallpapersFat().tabHome.contentIds
        }
}
