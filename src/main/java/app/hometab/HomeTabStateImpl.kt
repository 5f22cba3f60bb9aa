/*
 * Keeps the selected tab name in memory, seeding it from the first wallpaper name on first access
 * and calling every listener when a set changes it.
 */
package app.hometab

import app.hometab.HomeTabState.TabChangeListener
import app.wallpapers.WallpaperNameProvider

class HomeTabStateImpl(
    private val homeTabRepository: WallpaperNameProvider
) : HomeTabState {
    private val listeners = mutableListOf<TabChangeListener>()

    private var initialized = false
    override var selectedTab: String? = ""
        get() {
            // Seeding waits for the first get or set, so wallpaperNames is read only then; an
            // empty list throws IndexOutOfBoundsException there.
            if (!initialized) {
                field = homeTabRepository.wallpaperNames[0]
                initialized = true
            }
            return field
        }
        set(value) {
            if (!initialized) {
                field = homeTabRepository.wallpaperNames[0]
                initialized = true
            }
            // Setting the current value again notifies no one.
            if (field == value) return
            field = value
            for (listener in listeners) {
                listener.onChanged()
            }
        }

    override fun addListener(listener: TabChangeListener) {
        // Duplicates are skipped, so each listener runs once per change.
        if (listeners.contains(listener)) return
        listeners += listener
    }

    override fun removeListener(listener: TabChangeListener) {
        listeners -= listener
    }
}
