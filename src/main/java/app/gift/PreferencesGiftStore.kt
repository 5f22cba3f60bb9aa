/*
 * Keeps the granted gifts in SharedPreferences as a JSON array of string keys and caches them in
 * memory after the first read. Both reading and adding call load first, and adding rewrites the
 * whole array and then notifies listeners.
 */
package app.gift

import android.content.SharedPreferences
import fullversion.FullVersionGiftListener
import org.json.JSONArray

class PreferencesGiftStore(
    private val preferences: SharedPreferences
) : GiftStore {
    private val gifts = ArrayList<GiftType>()
    private val listeners = ArrayList<GiftStore.ChangeListener>()
    /**
     * Once this is true, load never reads preferences again, so changes written elsewhere are not
     * seen.
     */
    private var loaded: Boolean = false

    override fun addSolleVikGift() {
        val gift = GiftType.GiftFromSolleVik

        load()
        // A repeated gift returns here without saving or notifying listeners.
        if (gifts.contains(gift)) return
        gifts.add(gift)

        val array = JSONArray()
        for (type in gifts) {
            when (type) {
                GiftType.GiftFromSolleVik -> array.put("g_from_dynamic_screen")
            }
        }
        // apply writes to disk in the background, while the in-memory list is already updated.
        preferences.edit().putString("gifts", array.toString()).apply()
        listeners.forEach { it.onChanged() }
    }

    override fun getGifts(): ArrayList<GiftType> {
        load()
        // Returns the internal list itself, so changes the caller makes to it alter the store's
        // cache.
        return gifts
    }

    override fun addListener(listener: FullVersionGiftListener) {
        if (listeners.contains(listener)) return

        listeners.add(listener)
    }

    private fun load() {
        if (loaded) return

        // A missing key falls back to an empty array, giving no gifts.
        val string = preferences.getString("gifts", "[]")
        val array = JSONArray(string)
        val temp = arrayListOf<GiftType>()
        for (i in 0 until array.length()) {
            val key = array.getString(i)
            // An unrecognised key throws, leaves loaded false, and leaves the cached list
            // unchanged because results go to temp first.
            val gift = when (key) {
                "g_from_dynamic_screen" -> GiftType.GiftFromSolleVik
                else -> throw IllegalStateException("Unknown key: $key")
            }
            temp.add(gift)
        }
        gifts.clear()
        gifts.addAll(temp)
        loaded = true
    }
}
