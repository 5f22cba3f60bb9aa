package app.di

import app.valnelia.UnityWallpaperManagerImpl

internal object EmptyServiceFactory : () -> Any {
    /**
     * Takes no dependencies, so each call simply builds a new instance.
     */
    override fun invoke(): Any = UnityWallpaperManagerImpl()
}
