/*
 * Keeps the vibration flag in SharedPreferences and mirrors it to WallpaperUnityViewBinder.
 * ensureLoaded loads the stored value on the first initialize, read or write, and pushes it to the
 * binder once. Later writes that change the flag update the field, the binder and the preferences,
 * in that order. They then notify listeners in registration order.
 */
package app.vibration

import android.content.SharedPreferences
import com.ralvalor.wallpaper.unity_view.UnityView
import com.mivetia.wallpaper_unity_view.WallpaperUnityViewBinder

internal class VibrationSettingsImpl(
    private val preferences: SharedPreferences
) : VibrationSettings {

    private var initialized = false

    /**
     * This default is used when the preference key is absent, so vibration starts enabled.
     */
    private var vibrateEnabled = true

    private val listeners = ArrayList<VibrationSettings.Listener>()

    override fun setVibrateEnabled(enabled: Boolean) {
        // Loading first makes the comparison use the stored value rather than the default.
        ensureLoaded()

        if (vibrateEnabled == enabled) {
            return
        }

        this.vibrateEnabled = enabled

        // Touches UnityView so its class is initialized before the binder call.
        UnityView.Companion

        WallpaperUnityViewBinder.setVibrateEnable(enabled)

        // apply() writes asynchronously, but the in-memory field is already current for readers.
        preferences.edit().putBoolean(KEY, vibrateEnabled).apply()

        for (l in listeners) {
            l.onChanged()
        }
    }

    companion object {

        private const val KEY = "vibration_enable"
    }

    override fun isVibrateEnabled(): Boolean {
        ensureLoaded()

        return vibrateEnabled
    }

    override fun addListener(listener: VibrationSettings.Listener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeListener(listener: VibrationSettings.Listener) {
        listeners.remove(listener)
    }

    private fun ensureLoaded() {
        if (initialized) return

        this.vibrateEnabled = preferences.getBoolean(KEY, vibrateEnabled)

        val isVibrateEnabled = vibrateEnabled

        // Touches UnityView so its class is initialized before the binder call.
        UnityView.Companion

        WallpaperUnityViewBinder.setVibrateEnable(isVibrateEnabled)

        initialized = true
    }

    override fun initialize() {
        ensureLoaded()
    }
}
