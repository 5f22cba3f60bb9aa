package app.wallpapers.fat

import app.wallpaper.data.WallpaperCatalog
import app.wallpaper.source.WallpaperSource
import fatrepository.WallpapersFatRepository

/**
 * The catalog comes from [source] (the shipped assets/wallpapers_fat.json through
 * app.wallpaper.source.AssetWallpaperSource) and is read once.
 */
class WallpapersFatRepositoryImpl(
    private val source: WallpaperSource,
) : WallpapersFatRepository {

    private var catalog: WallpaperCatalog? = null
    private val listeners = ArrayList<WallpapersFatRepository.FatRepositoryListener>()

    override fun load(listener: WallpapersFatRepository.FatRepositoryListener) {
        if (catalog != null) {
            addListener(listener)
            return
        }
        if (!listeners.contains(listener)) listeners.add(listener)
        getWallpapersFat()
        listeners.toList().forEach { it.onReady() }
    }

    /**
     * A listener added once the catalog is loaded is told at once.
     */
    override fun addListener(listener: WallpapersFatRepository.FatRepositoryListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        if (catalog != null) listener.onReady()
    }

    override fun removeListener(listener: WallpapersFatRepository.FatRepositoryListener) {
        listeners.remove(listener)
    }

    override fun getWallpapersFat(): WallpaperCatalog =
        catalog ?: source.getWallpapers().also { catalog = it }
}
