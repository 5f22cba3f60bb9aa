/*
 * Decides which wallpaper tiers are unlocked from the days elapsed since the first session, and
 * exposes the newest unlocked, not yet shown tier as the current id. initialize fills the list of
 * still-locked ids, loads the ids already shown from preferences and picks the current one.
 * markCurrentAsDisplayed then clears the current id and saves it as shown. getCurrentId and
 * markCurrentAsDisplayed throw until initialize has run, while getAllNames initializes on demand.
 */
package wallpaper4

import android.content.SharedPreferences
import app.clock.Clock
import app.navigation.PageNavigator
import app.session2.FirstSessionClock
import devmode.DevModeStore
import drawermenu.MenuEntry
import org.json.JSONArray
import java.util.concurrent.TimeUnit

class WallpaperUnlocksImpl(
    private val developerModeManager: DevModeStore,
    private val firstSessionJvmManager: FirstSessionClock,
    private val mainActivityPageCurrentManager: PageNavigator,
    private val prefs: SharedPreferences,
    private val timeManager: Clock,
) : WallpaperUnlocks {

    /**
     * Ids of tiers still locked at initialize time; getAllNames hands out this list itself, not a
     * copy.
     */
    private val allNames = ArrayList<String>()
    /**
     * Ids already shown, written to preferences as a JSON array under the same key that initialize
     * reads.
     */
    private val displayedNames = ArrayList<String>()
    private var currentId: String? = null
    private val listeners = ArrayList<WallpaperUnlocks.WallpaperUnlocksListener>()

    private var initialized = false

    override fun markCurrentAsDisplayed() {
        if (!initialized)
            throw IllegalStateException("Must be initialized from the graph init first")

        val current = currentId ?: return
        setCurrentId(null)

        if (displayedNames.contains(current))
            return

        displayedNames.add(current)
        saveDisplayed()
    }

    override fun getAllNames(): ArrayList<String> {
        if (!initialized) initialize()
        return allNames
    }

    override fun removeListener(listener: WallpaperUnlocks.WallpaperUnlocksListener) {
        listeners.remove(listener)
    }

    override fun getCurrentId(): String? {
        if (!initialized)
            throw IllegalStateException("Must be initialized from the graph init first")

        return currentId
    }

    override fun addListener(listener: WallpaperUnlocks.WallpaperUnlocksListener) {
        if (listeners.contains(listener))
            return

        listeners.add(listener)
    }

    override fun reset() {
        if (!developerModeManager.isDev())
            throw IllegalStateException("Must be developer")

        mainActivityPageCurrentManager.setPage(MenuEntry.HOME)

        allNames.clear()
        currentId = null
        val allWallpapers = WallpaperTier.values()

        allNames.addAll(allWallpapers.map { it.id })
        notifyReset()

        allNames.clear()
        //Assign the wallpaper with the biggest tier (days) as the current Id
        notifyReset()

        // With the current constants this is D14; the !! depends on WallpaperTier having at least
        // one constant.
        val current = (allWallpapers.maxByOrNull { it.days })!!.id
        currentId = current

        //Assign all wallpapers != current as displayed.
        displayedNames.clear()
        displayedNames.addAll(allWallpapers.filter { it.id != current }.map { it.id })
        saveDisplayed()
        listeners.forEach(WallpaperUnlocks.WallpaperUnlocksListener::onCurrentChanged)
    }

    private fun notifyReset() {
        listeners.forEach { it.onReset() }
    }

    private fun saveDisplayed() {
        val json = JSONArray()
        displayedNames.forEach { json.put(it) }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("unlocked_wallpapers_already_displayed", json.toString()).apply()
    }

    private fun setCurrentId(id: String?) {
        // Listeners fire only on a real change, so clearing an id that is already null is silent.
        if (currentId == id) return
        currentId = id
        listeners.forEach(WallpaperUnlocks.WallpaperUnlocksListener::onCurrentChanged)
    }

    override fun initialize() {
        // The flag is set before any work, so a repeated or nested call returns at once and
        // allNames is filled only once.
        if (initialized) return
        initialized = true

        val firstSessionTimestamp = firstSessionJvmManager.getFirstSessionTimestamp()
        val currentTime = timeManager.now()
        // Counts whole days, truncated: 47 hours gives 1, and a negative difference gives zero or
        // less, which unlocks no tier because every tier needs at least one day.
        val daysFromFirstSession = (currentTime - firstSessionTimestamp) / TimeUnit.DAYS.toMillis(1)

        val allWallpapers = WallpaperTier.values()
        val unlockedWallpapers = allWallpapers.filter { it.days <= daysFromFirstSession }
        val lockedWallpapers = allWallpapers.filter { it.days > daysFromFirstSession }
        allNames.addAll(lockedWallpapers.map { it.id })
        notifyReset()

        displayedNames.clear()
        val savedJson = prefs.getString("unlocked_wallpapers_already_displayed", "[]")!!
        val json = JSONArray(savedJson)
        (0 until json.length()).forEach { displayedNames.add(json.getString(it)) }

        val notDisplayedWallpapers = unlockedWallpapers.filter { displayedNames.contains(it.id).not() }
        // Example: five days in with nothing saved, D1 and D3 are unlocked and unseen, so D3
        // becomes current and D1 is saved as displayed without being shown. When no unlocked tier
        // is unseen, initialize returns here without saving or notifying.
        val currentMaybeByFirstSession = notDisplayedWallpapers
            .maxByOrNull { it.days }
            ?: return

        val current = currentMaybeByFirstSession.id
        if (displayedNames.contains(current).not())
            setCurrentId(current)

        //Assign the other unlocked wallpapers not yet displayed as displayed
        displayedNames.addAll(notDisplayedWallpapers.filter { it.id != current }.map { it.id })
        saveDisplayed()
        listeners.forEach(WallpaperUnlocks.WallpaperUnlocksListener::onCurrentChanged)
    }
}
