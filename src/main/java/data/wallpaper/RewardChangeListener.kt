/*
 * Relays unlock resets to repository listeners as content changes, since listed wallpaper ids
 * leave out unlocked names; current-unlock changes are ignored.
 */
package data.wallpaper

import wallpaper4.WallpaperUnlocks

class RewardChangeListener(private val repository: WallpaperRepositoryImpl) :
    WallpaperUnlocks.WallpaperUnlocksListener {
    override fun onCurrentChanged() = Unit
    override fun onReset() {
        repository.listeners.forEach { it.onContentChanged() }
    }

}
