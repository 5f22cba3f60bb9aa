/*
 * Creates the action handler for a ProfileFavoriteRowView and serves as the lazy initializer
 * inside that view.
 */
package profilefavorite

import app.di.AppGraph

class ProfileFavoriteRowUserActionFactory(private val view: ProfileFavoriteRowView) : () -> ProfileFavoriteRowUserAction {

    override fun invoke(): ProfileFavoriteRowUserAction {
        // Layout-editor previews get a no-op, so AppGraph services are never touched there.
        if (view.isInEditMode) {
            return EmptyProfileFavoriteRowUserAction()
        }

        // The presenter drives the row through ProfileFavoriteRowViewImpl, which wraps this same
        // view.
        return ProfileFavoriteRowPresenter(
            view = ProfileFavoriteRowViewImpl(view = view),
            valmeVelRepository = AppGraph.Services.valmeVelRepository,
            fullVersionManager = AppGraph.Services.fullVersionManager,
            stringManager = AppGraph.Services.localizedStrings,
            wallpaperListViewManager = AppGraph.Services.wallpaperStack,
            wallpaperRepository = AppGraph.Services.wallpaperRepository
        )
    }
}
