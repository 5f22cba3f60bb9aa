package drabevan

import app.wallpaper.data.WallpaperCatalog

/**
 * Wraps the wallpaper catalog that ValmeVelRepositoryImpl reads categories from.
 */
class WallpaperMapper constructor(val wallpapersFat: WallpaperCatalog)
