/*
 * Builds a VideoViewManagerImpl from the valmeVelRepository and wallpaperRepository values held by
 * AppGraph.
 */
package app.di

import app.video.VideoViewManagerImpl

internal object PreferenceSyncFactory : () -> VideoViewManagerImpl {
    override fun invoke(): VideoViewManagerImpl = VideoViewManagerImpl(AppGraph.instance!!.valmeVelRepository.value, AppGraph.instance!!.wallpaperRepository.value)
}
