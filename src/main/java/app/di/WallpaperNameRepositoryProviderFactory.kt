/*
 * Each call wraps the shared wallpapersFatRepository value in a new
 * WallpaperNameRepositoryProvider.
 */
package app.di

import app.wallpapers.WallpaperNameRepositoryProvider

object WallpaperNameRepositoryProviderFactory : () -> WallpaperNameRepositoryProvider {
    override fun invoke(): WallpaperNameRepositoryProvider =
        WallpaperNameRepositoryProvider(AppGraph.current.wallpapersFatRepository.value)
}
