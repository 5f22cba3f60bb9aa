package video.wallpaper

import android.app.Application
import app.di.AppGraph
import registry.Registrant
import sdk.SdkClient
import wallpaper.WallpaperManager

/**
 * Starts the live-wallpaper SDK with the client's config, so the wallpaper service and its
 * activity find WallpaperManager.instance set.
 */
class AppRegistrant : Registrant {
    override fun register(application: Application, dependencies: AppGraph) {
        val config = SdkClient.instance!!.config
        WallpaperManager.initialize(application, config.nonFatalSender, config.viewCreator())
    }
}
