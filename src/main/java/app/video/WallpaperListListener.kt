package app.video

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

/**
 * Listener to handle whenever the wallpaper list changes.
 *
 */
class WallpaperListListener(private val presenter: VideoViewPresenter) : WallpaperStack.StackListener {
    public override fun onStackChanged(page: WallpaperListPage?, operation: WallpaperStack.StackOperation) {
        // Only visibility depends on the list stack; playback state is left unchanged.
        presenter.updateVisibility()
    }
}
