/*
 * Tracks a previewed wallpaper and a set wallpaper in two repositories. setSelected records the
 * preview and opens the wallpaper service activity with the container serialized to JSON.
 * commitWallpaper then either saves the given or previewed wallpaper as set, or discards it.
 * getSelected returns the last set wallpaper, not the preview.
 */
package wallpaper.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ralvalor.android.sdk.wallpaper_service.internal.activity.WallpaperServiceActivity
import storage.WallpaperContainerRepository
import wallpaper.WallpaperContainer
import wallpaper.WallpaperStore

class WallpaperLauncher(private val context: Context, private val lastWallpaperPreviewRepository: WallpaperContainerRepository, private val lastWallpaperSetRepository: WallpaperContainerRepository) : WallpaperStore, WallpaperCommitter {
    override fun getSelected(): WallpaperContainer? {
        return this.lastWallpaperSetRepository.get()
    }

    override fun setSelected(selectedWallpaper: WallpaperContainer) {
        this.lastWallpaperPreviewRepository.set(selectedWallpaper)
        val data = Intent(context, WallpaperServiceActivity::class.java)
        // A non-Activity context needs NEW_TASK to start an activity, and CLEAR_TOP reuses an
        // instance already in the task.
        if (this.context !is Activity) {
            data.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val wallpaperJson = WallpaperContainer.WallpaperContainerJson.toJson(selectedWallpaper)
        // The receiving activity must read the container back under this same key.
        data.putExtra("KEY_WALLPAPER_CONTAINER", wallpaperJson.toString())
        logAndStartActivity(context, data)
    }

    /**
     * When save is false, the preview is cleared and this returns true. When save is true with a
     * null wallpaper and no stored preview, it returns false and nothing changes. Otherwise the
     * chosen wallpaper is stored as set.
     */
    override fun commitWallpaper(save: Boolean, wallpaper: WallpaperContainer?): Boolean {
        var selected = wallpaper
        if (save) {
            if (selected == null) {
                selected = this.lastWallpaperPreviewRepository.get()
                if (selected == null) {
                    return false
                }
            }
            this.lastWallpaperSetRepository.set(selected)
        }
        // The preview is cleared after every successful commit, saved or not.
        this.lastWallpaperPreviewRepository.set(null)
        return true
    }

    companion object {

        fun logAndStartActivity(context: Context, intent: Intent?) {
            // Unlike the other launch helpers, this one does not log the call; a null intent is
            // simply ignored.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
