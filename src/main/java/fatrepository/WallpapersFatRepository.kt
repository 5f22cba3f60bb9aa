package fatrepository

import app.wallpaper.data.WallpaperCatalog

/**
 * Holds the "wallpapers fat" catalog: wallpapers, categories, battery watchers and the two tabs.
 */
interface WallpapersFatRepository {
    /**
     * Loads the catalog once; [listener] is added and told when it is ready (at once if it is).
     */
    fun load(listener: FatRepositoryListener)

    fun addListener(listener: FatRepositoryListener)

    fun removeListener(listener: FatRepositoryListener)

    /**
     * The loaded catalog; loads it on first call.
     */
    fun getWallpapersFat(): WallpaperCatalog

    interface FatRepositoryListener {
        fun onReady()
    }
}
