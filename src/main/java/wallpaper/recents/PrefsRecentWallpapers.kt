/*
 * Keeps an ordered list of wallpaper IDs in SharedPreferences as one JSON array string, oldest
 * first and most recent last, and a missing key gives an empty list. Every public read or write
 * first calls load, which reads the stored array only once per instance. Each write then rewrites
 * the whole array and notifies the registered listeners.
 */
package wallpaper.recents

import android.content.SharedPreferences
import org.json.JSONArray

class PrefsRecentWallpapers(
    private val prefs: SharedPreferences,
) : RecentWallpapers {

    private val listeners = ArrayList<RecentWallpapers.Listener>()
    private val _ids = ArrayList<String>()
    override val ids: ArrayList<String>
        get() {
            load()
            return _ids
        }
    override fun touch(wallpaperId: String) {
        load()
        // Removing before adding moves an existing ID to the end instead of adding it twice, so
        // touching a in [a, b] gives [b, a].
        _ids.remove(wallpaperId)
        _ids.add(wallpaperId)
        save()
        listeners.forEach(RecentWallpapers.Listener::onChanged)
    }

    override fun contains(wallpaperId: String): Boolean {
        load()
        return _ids.contains(wallpaperId)
    }

    override fun addListener(listener: RecentWallpapers.Listener) {
        // Each listener is kept once, so adding it again does not notify it twice.
        if (listener in listeners) return
        listeners.add(listener)
    }

    override fun removeListener(listener: RecentWallpapers.Listener) {
        listeners.remove(listener)
    }

    private var loaded = false
    private fun load() {
        if (loaded) return
        val array = JSONArray(prefs.getString(KEY_WALLPAPERS_ID, "[]"))
        val list = ArrayList<String>()
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        _ids.clear()
        _ids.addAll(list)
        loaded = true
    }

    private fun save() {
        val editor = prefs.edit()
        val array = JSONArray()
        for (id in _ids) {
            array.put(id)
        }
        editor.putString(KEY_WALLPAPERS_ID, array.toString())
            .apply()
    }

    companion object {
        private const val KEY_WALLPAPERS_ID = "wallpaper_ids"
    }

    override fun remove(wallpaperId: String) {
        load()
        _ids.remove(wallpaperId)
        save()
        listeners.forEach(RecentWallpapers.Listener::onChanged)
    }
}
