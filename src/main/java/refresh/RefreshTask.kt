package refresh

import storage.WallpaperContainerRepository
import wallpaper.WallpaperContainer

/**
 * Tells an engine which wallpaper to show: the preview engine shows the wallpaper being previewed,
 * the others the one last set; the default wallpaper when none is stored.
 */
class RefreshTask(
    private val lastWallpaperPreviewRepository: WallpaperContainerRepository,
    private val lastWallpaperSetRepository: WallpaperContainerRepository,
    private val isPreview: Boolean,
) {
    fun getWallpaperContainer(): WallpaperContainer {
        val preview = if (isPreview) lastWallpaperPreviewRepository.get() else null
        return preview ?: lastWallpaperSetRepository.get() ?: WallpaperContainer.defaultWallpaper
    }
}
