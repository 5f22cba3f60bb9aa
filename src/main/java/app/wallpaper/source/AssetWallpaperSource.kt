/*
 * Reads the wallpapers_fat.json asset and parses it into a WallpaperCatalog on the first
 * getWallpapers call, then returns that same catalog on later calls.
 */
package app.wallpaper.source

import android.content.Context
import app.wallpaper.data.WallpaperCatalog
import assets.AssetsHolder
import org.json.JSONObject

class AssetWallpaperSource(private val context: Context) : WallpaperSource {

    /**
     * If reading or parsing throws, the lazy stays uninitialized and the next call tries again.
     */
    private val wallpapersLazy = lazy {
		val assetsRepository = AssetsHolder(context).assetsRepository.value
		val wallpapersJsonContent = assetsRepository.readText("wallpapers_fat.json")
		val fatJsonObject = JSONObject(wallpapersJsonContent)
		return@lazy WallpaperCatalog.WallpaperCatalogParser.parse(fatJsonObject)
	 }

    override fun getWallpapers() = wallpapersLazy.value

}
