package app.di

import app.version.AppVersionProvider

/**
 * The installed app's version, read from the package manager.
 */
object ContextServiceProvider : () -> AppVersionProvider {
    override fun invoke(): AppVersionProvider = AppVersionProvider(AppGraph.current.context)
}
