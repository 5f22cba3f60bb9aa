package wallpaper.repository

import android.content.Context
import storage.WallpaperContainerRepository

/**
 * The two stores of the wallpaper service: [repository] holds the wallpaper being previewed in the
 * system chooser, [settings] the one last set.
 */
class WallpaperRepositoryProvider(context: Context) {
    private val prefs = context.getSharedPreferences("wallpaper_service", Context.MODE_PRIVATE)

    val repository = WallpaperContainerRepository(prefs, "last_wallpaper_preview")

    val settings = WallpaperContainerRepository(prefs, "last_wallpaper_set")
}
