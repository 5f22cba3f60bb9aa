package app.wallpaper.factory

import android.content.Context
import video.wallpaper.InstanceSource
import modules.WallpaperContainerModule
import modules.WallpaperLogicModule
import provider.Provider
import provider.ProviderSource

/**
 * Holds two opaque values whose meaning depends on which constructor ran; get() reads them only
 * through casts.
 */
class WallpaperProvider : Provider {
    val container: Any
    var logic: Any?

    constructor(wallpaperContainer: WallpaperContainerModule, wallpaperLogic: WallpaperLogicModule) {
        container = wallpaperContainer
        logic = wallpaperLogic
    }

    // Starts with an empty map and no logic.
    constructor() {
        container = HashMap<Any, Any>()
        logic = null
    }

    constructor(source: ProviderSource, options: ControllerOptions) {
        container = source
        logic = options
    }

    /**
     * Both fields must hold InstanceSource objects here; any other value, including a null logic,
     * fails the cast.
     */
    override fun get(): Any {
        return WallpaperController(
            (container as InstanceSource).get() as Context,
            (logic as InstanceSource).get() as TimeProvider
        )
    }
}
