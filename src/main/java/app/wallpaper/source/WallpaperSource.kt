/*
 * Single-method source from which callers obtain a WallpaperCatalog.
 */
package app.wallpaper.source

import app.wallpaper.data.WallpaperCatalog

interface WallpaperSource {
    fun getWallpapers(): WallpaperCatalog
}
