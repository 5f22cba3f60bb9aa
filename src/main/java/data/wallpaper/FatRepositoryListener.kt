package data.wallpaper

import content.WallpaperCatalog
import storage.WallpapersFatRepository

class FatRepositoryListener(private val repository: WallpaperRepositoryImpl) :
    WallpapersFatRepository.Listener {
    override fun onFatRepositoryChanged() {
        val catalog = repository.wallpapersFatRepository.getCatalog()
        // The cache is rebuilt before notifying, so listeners read the new catalog.
        repository.wallpaperCache = WallpaperCatalog(catalog)
        // 3: content loaded
        repository.setState(3)
        repository.listeners.forEach { it.onContentChanged() }

    }

}
