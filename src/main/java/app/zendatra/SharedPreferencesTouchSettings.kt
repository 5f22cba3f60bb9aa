/*
 * Loads the touch flag lazily on first use, defaulting to false, and pushes every loaded or
 * changed value to the wallpaper view binder so the view matches the stored setting. A change is
 * written to preferences and then reported to registered listeners, and setting the current value
 * again does nothing.
 */
package app.zendatra

import android.content.SharedPreferences
import androidx.core.content.edit
import com.mivetia.wallpaper_unity_view.WallpaperUnityViewBinder
import settings.item.ZendaTraListener

/**
 * Keeps the Unity view touch setting in [SharedPreferences].
 */
class SharedPreferencesTouchSettings(
    private val preferences: SharedPreferences,
) : ZendaTraSettings {

    private val listeners: MutableList<ZendaTraSettings.TouchChangeListener> = mutableListOf()

    private var touchEnabled = false
    private var loaded = false

    override fun initialize() {
        loadIfNeeded()
    }

    override fun addListener(listener: ZendaTraListener) {
        // Duplicates are skipped so a listener is notified once per change.
        if (listeners.contains(listener)) return
        listeners += listener
    }

    override fun removeListener(listener: ZendaTraListener) {
        listeners -= listener
    }

    override fun isTouchEnabled(): Boolean {
        loadIfNeeded()
        return touchEnabled
    }

    override fun setTouchEnabled(enabled: Boolean) {
        loadIfNeeded()
        if (touchEnabled == enabled) return

        touchEnabled = enabled

        WallpaperUnityViewBinder.setTouchEnable(touchEnabled)

        preferences.edit {
            putBoolean(PREF_TOUCH_ENABLE, touchEnabled)
        }

        listeners.forEach { it.onChanged() }
    }

    private fun loadIfNeeded() {
        if (loaded) return
        // The field, still false before loading, serves as the default when nothing is stored.
        touchEnabled = preferences.getBoolean(PREF_TOUCH_ENABLE, touchEnabled)

        WallpaperUnityViewBinder.setTouchEnable(touchEnabled)

        loaded = true
    }

    companion object {
        private const val PREF_TOUCH_ENABLE = "unity_touch_enable"
    }
}
