/*
 * Stores one wallpaper container as a JSON string in shared preferences and reads it back through
 * the same converter.
 */
package storage

import android.content.SharedPreferences
import org.json.JSONObject
import wallpaper.WallpaperContainer

/**
 * One stored wallpaper container (JSON under [key]); null when none is stored.
 */
class WallpaperContainerRepository(
    private val prefs: SharedPreferences,
    private val key: String,
) {
    /**
     * No stored string gives null, while a string that is not valid JSON makes JSONObject throw.
     */
    fun get(): WallpaperContainer? =
        prefs.getString(key, null)?.let { WallpaperContainer.WallpaperContainerJson.fromJson(JSONObject(it)) }

    fun set(wallpaperContainer: WallpaperContainer?) {
        val json = wallpaperContainer?.let { WallpaperContainer.WallpaperContainerJson.toJson(it).toString() }
        // A null json removes the key, so get returns null afterwards.
        prefs.edit().putString(key, json).apply()
    }
}
