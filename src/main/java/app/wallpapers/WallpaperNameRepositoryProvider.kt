package app.wallpapers

import app.wallpapersfat.WallpapersFatRepository

class WallpaperNameRepositoryProvider(
    val repository: WallpapersFatRepository
) : WallpaperNameProvider {

    /**
     * Reads the wallpapers once up front, then again on every repository change.
     */
    init {
        repository.wallpapersFat
        repository.addListener(WallpapersChangeListener(this))
    }

    /**
     * Names come from whatever wallpapersFat holds at call time.
     */
    override val wallpaperNames: List<String>
        get() {
            return repository.wallpapersFat.data.names
        }
}
