package video.wallpaper

import app.di.ErrorReportingHandler
import app.di.WallpaperLogicProviderFactory
import wallpaper.WallpaperNonFatalSender
import wallpaper.WallpaperViewCreator

/**
 * What the live-wallpaper SDK is started with: where its non-fatal errors go and what builds the
 * view of each wallpaper.
 */
class SdkClientConfig(
    val nonFatalSender: WallpaperNonFatalSender = ErrorReportingHandler(),
    val viewCreator: () -> WallpaperViewCreator = WallpaperLogicProviderFactory,
)
