package app.di

import app.di3.ServiceContainer
import app.video.VideoManager

/**
 * The "our selection" video over the catalog and the file service.
 */
object UriResolverProvider : () -> VideoManager {
    override fun invoke(): VideoManager =
        VideoManager(AppGraph.current.wallpaperRepository.value, ServiceContainer.instance!!.storageLazy.value)
}
