package app.di

import app.hometab.HomeTabStateImpl

/**
 * New tab state per call, built on the shared lazy wallpaper name repository provider.
 */
object HomeTabStateProvider : () -> HomeTabStateImpl {
    override fun invoke(): HomeTabStateImpl = HomeTabStateImpl(AppGraph.current.wallpaperNameRepositoryProvider.value)
}
