/*
 * Callback from the fat repository that, once it is ready, refreshes the repository's cached
 * catalog, marks it loaded (state 3) and tells every listener the content changed.
 */
package data.wallpaper

import fatrepository.WallpapersFatRepository

class FatRepositoryListener(private val repository: WallpaperRepositoryImpl) :
    WallpapersFatRepository.FatRepositoryListener {
    override fun onReady() {
        val catalog = repository.wallpapersFatRepository.getWallpapersFat()
        repository.wallpaperCache = catalog
        // 3: content loaded
        repository.setState(3)
        repository.listeners.forEach { it.onContentChanged() }

    }

}
