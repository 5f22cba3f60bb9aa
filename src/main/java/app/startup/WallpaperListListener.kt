package app.startup

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

/** Listener class for when wallpaper list stack events occur. */
class WallpaperListListener(private val owner: StartupController) : WallpaperStack.StackListener {
    /** Callback function for when the wallpaper list stack changes. */
    override fun onStackChanged(page: WallpaperListPage?, operation: WallpaperStack.StackOperation) {
        // Any push or pop can change whether peek returns null, so the operation type is ignored.
        owner.updateAudioPlayback()
    }
}
