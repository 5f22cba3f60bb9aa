package wallpaper

import android.annotation.SuppressLint
import android.content.Context
import wallpaper.repository.WallpaperRepositoryProvider
import storage.WallpaperContainerRepository
import wallpaper.launcher.WallpaperLauncher

/**
 * Provides the initialization singleton and is used to access data around the currently active
 * wallpaper.
 */
class WallpaperManager(
    val context: Context,
    val nonFatalSender: WallpaperNonFatalSender,
    val viewCreator: WallpaperViewCreator

) {
    companion object {
        /**
         * Holds only the application context set in initialize, so the static field keeps no
         * activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: WallpaperManager? = null

        /**
         * The initialization method is idempotent, so don't worry about calling it multiple times
         * accidentally.
         *
         * @param context app context.
         * @param wallpaperServiceNonFatalSender non fatal exception sender.
         * @param wallpaperViewCreator the provided [WallpaperViewCreator].
         */
        @JvmStatic
        fun initialize(
            context: Context,
            wallpaperServiceNonFatalSender: WallpaperNonFatalSender,
            wallpaperViewCreator: WallpaperViewCreator
        ) {
            // Later calls are ignored even with different arguments; the first sender and creator
            // stay.
            if (instance != null) {
                return
            }
            instance = WallpaperManager(context.applicationContext, wallpaperServiceNonFatalSender, wallpaperViewCreator)
        }
    }

    /**
     * Provider of the repositories, created lazily.
     */
    private val dependencies by lazy { WallpaperRepositoryProvider(context) }

    /**
     * The wallpaper repository.
     */
    val repository: WallpaperContainerRepository by lazy { dependencies.repository }

    /**
     * The settings repository.
     */
    val settings: WallpaperContainerRepository by lazy { dependencies.settings }

    /**
     * Launcher built from the context and repositories of the singleton.
     */
    val viewModel: WallpaperLauncher by lazy {
        // Reads through the singleton, not this instance, so instance must already be set when
        // this is first used.
        WallpaperLauncher(instance!!.context, instance!!.repository, instance!!.settings)
    }
}
