/*
 * Stores the reward counter and the cooldown start time in SharedPreferences, and keeps both in
 * memory after the first read. Every public method loads first, so the cache fills lazily. Every
 * write saves both values together.
 */
package app.tabs.state

import android.content.SharedPreferences

class PrefsRewardCounter(val preferences: SharedPreferences) : RewardCounter {
    /**
     * After the first load, values come only from memory. Changes to these preference keys made
     * elsewhere are not picked up by this instance.
     */
    private var loaded = false
    private var counter = 0
    private var timestampMs: Long = 0

    override fun incrementCounter() {
        load()
        counter++
        save()
    }

    override fun resetCounter() {
        load()
        counter = 0
        save()
    }

    override fun getCounter(): Int {
        load()
        return counter
    }

    override fun setTimestampMs(timestampMs: Long) {
        load()
        this.timestampMs = timestampMs
        save()
    }

    override fun getTimestampMs(): Long {
        load()
        return timestampMs
    }

    private fun load() {
        if (loaded) {
            return
        }

        val preferences = preferences

        // The current fields, 0 before loading, serve as defaults when a key is absent.
        counter = preferences.getInt("counter_reward_succeeded", counter)
        timestampMs = preferences.getLong("timestamp_ms_lock", timestampMs)

        loaded = true
    }

    private fun save() {
        // apply() writes in the background. Memory already holds the new values, so this instance
        // reads them back at once.
        preferences.edit()
                .putInt("counter_reward_succeeded", counter)
                .putLong("timestamp_ms_lock", timestampMs)
                .apply()
    }
}
