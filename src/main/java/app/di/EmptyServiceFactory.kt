/*
 * Returns a new UnityWallpaperManagerImpl, built without arguments, on each call.
 */
package app.di

import app.valnelia.UnityWallpaperManagerImpl

internal object EmptyServiceFactory : () -> UnityWallpaperManagerImpl {
    override fun invoke(): UnityWallpaperManagerImpl = UnityWallpaperManagerImpl()
}
