/*
 * View model that, when activated, subscribes to the wallpaper repository and starts it, raising
 * its own status to 3 once the repository reports its content loaded.
 */
package data.wallpaper

import status.BaseViewModel

class WallpaperPresenter(private val wallpaperRepository: WallpaperRepository) : BaseViewModel() {
    override fun onActivated() {
        val listener = object : WallpaperRepository.WallpaperRepositoryListener {
            override fun onStateChanged() {
                // 3: content loaded
                if (wallpaperRepository.getState() == 3) {
                    updateStatus(3)
                }
            }

            override fun onContentChanged() {
            }
        }
        // Registered before initialize so the listener hears the state changes that initialize and
        // the later ready callback trigger.
        wallpaperRepository.addListener(listener)
        wallpaperRepository.initialize()
    }
}
