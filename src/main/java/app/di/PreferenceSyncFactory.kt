package app.di

import app.video.VideoViewManagerImpl

internal object PreferenceSyncFactory : () -> Any {
    /**
     * Needs AppGraph.instance set, or the !! throws NullPointerException.
     */
    override fun invoke(): Any = VideoViewManagerImpl(AppGraph.instance!!.wallpaperRepository.value, AppGraph.instance!!.fileSystem.value)
}
