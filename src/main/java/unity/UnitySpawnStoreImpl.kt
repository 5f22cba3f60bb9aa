package unity

import android.content.SharedPreferences
import com.mivetia.wallpaper_unity_view.WallpaperUnityViewBinder

/**
 * Whether the Unity wallpapers spawn without end (on during onboarding). The flag is stored and
 * handed to the Unity binder, on initialize and on each change.
 */
class UnitySpawnStoreImpl(private val preferences: SharedPreferences) {

    fun initialize() {
        WallpaperUnityViewBinder.setInfiniteSpawnEnable(preferences.getBoolean(KEY_ENABLED, false))
    }

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
        WallpaperUnityViewBinder.setInfiniteSpawnEnable(enabled)
    }

    private companion object {
        const val KEY_ENABLED = "infinite_spawn_enabled"
    }
}
