/*
 * Builds the thumbnail's listener: a no-op in the layout editor, otherwise a presenter wired to
 * app-wide repositories and the asset downloader from ServiceContainer.
 */
package app.thumbnail

import app.di.AppGraph
import app.di3.ServiceContainer
import com.ralvalor.wallpaper.thumbnail_view.ThumbnailView

class ThumbnailPresenterFactory(val view: ThumbnailView) : () -> ThumbnailListener {

    override fun invoke(): ThumbnailListener {
        return if (view.isInEditMode) {
            EmptyThumbnailListener()
        } else {
            // Throws if ServiceContainer.instance is null; each call builds a new presenter.
            ThumbnailPresenter(
                target = ThumbnailViewBinder(view),
                valmeVel = AppGraph.Services.valmeVelRepository,
                filesManager = ServiceContainer.instance!!.executorLazy.value,
                wallpaperRepository = AppGraph.Services.wallpaperRepository
            )
        }
    }
}
