/*
 * Records a wallpaper choice by wrapping its id in a WallpaperContainer tagged with the content's
 * kind and saving it through the launcher's store. The current id is read back from that store,
 * while the selection time lives only in memory.
 */
package app.wallpaper.selection

import app.callback.StringFlagListener
import data.wallpaper.WallpaperRepository
import content.StandardWallpaper
import content.ParallaxWallpaper
import content.UnityWallpaperSource
import wallpaper.launcher.WallpaperLauncher
import wallpaper.WallpaperContainer
import wallpaper.WallpaperStore

/**
 * Central piece for managing wallpaper selection
 */
class WallpaperSelectionManager(
    private val toastManager: StringFlagListener,
    private val wallpaperRepository: WallpaperRepository,
    wallpaperServiceManager: WallpaperLauncher,
) : WallpaperSelection {

    /**
     * Held as WallpaperStore, so only its setSelected and getSelected are used.
     */
    private val serviceManager: WallpaperStore = wallpaperServiceManager
    private var lastSelectedTime: Long = 0

    override fun selectWallpaper(wallpaperId: String) {
        // Stamped before the lookup, so the time updates even when the content type is unsupported
        // and nothing is stored.
        lastSelectedTime = System.currentTimeMillis()

        val content = wallpaperRepository.getWallpaper(wallpaperId)
        when (content) {
            is UnityWallpaperSource -> {
                // The tags UNITY, VIDEO and PARALLAX follow the content class; the third field is
                // always empty here.
                serviceManager.setSelected(
                    WallpaperContainer(
                        "UNITY",
                        wallpaperId,
                        ""
                    )
                )
            }

            is StandardWallpaper -> {
                serviceManager.setSelected(
                    WallpaperContainer(
                        "VIDEO",
                        wallpaperId,
                        ""
                    )
                )
            }

            is ParallaxWallpaper -> {
                serviceManager.setSelected(
                    WallpaperContainer(
                        "PARALLAX",
                        wallpaperId,
                        ""
                    )
                )
            }

            else -> {
                // Unsupported content is only reported through toastManager; the previous
                // selection stays in the store.
                toastManager.setFlag("Not implemented for now, dev aware. wallpaperId: $wallpaperId", false)
            }
        }
    }

    override fun getWallpaperId(): String? {
        val selectedWallpaper = serviceManager.getSelected()
        // Null when the store has no selection.
        return selectedWallpaper?.wallpaperId
    }

    override fun getSelectionTime(): Long {
        // 0 until the first selectWallpaper on this instance; it is not persisted, so a new
        // instance starts at 0 again.
        return lastSelectedTime
    }
}
