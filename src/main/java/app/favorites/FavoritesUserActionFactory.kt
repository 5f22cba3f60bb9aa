/*
 * Builds the user action for a FavoritesCountView. In layout editor preview, where isInEditMode is
 * true, it returns a no-op. Otherwise it returns a presenter wired to a FavoritesViewBinder and to
 * app-wide services from AppGraph.
 */
package app.favorites

import app.di.AppGraph

class FavoritesUserActionFactory(
  private val view: FavoritesCountView
) : () -> FavoritesUserAction {

  override fun invoke(): FavoritesUserAction {
    return if (view.isInEditMode) {
      EditModeFavoritesAction()
    } else {
      // AppGraph.instance!! throws NullPointerException when no instance has been set.
      FavoritesPresenter(
          view = FavoritesViewBinder(view),
          favoriteManager = AppGraph.instance!!.favoriteStore.value,
          stringManager = AppGraph.Services.localizedStrings,
          themeManager = AppGraph.Services.themeResourcesProvider,
          userFeedbackManager = AppGraph.Services.feedbackManager,
          wallpaperListViewManager = AppGraph.Services.wallpaperStack)
    }
  }
}
