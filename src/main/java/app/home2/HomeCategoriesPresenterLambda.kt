/*
 * Supplies the HomeCategoriesView's action handler. In the layout editor it returns a no-op
 * handler; otherwise it returns a HomeCategoriesPresenter built from AppGraph services that writes
 * its text back into the same view. The view wraps this object in lazy(), so it runs on first use.
 */
package app.home2

import app.di.AppGraph

internal class HomeCategoriesPresenterLambda(private val view: HomeCategoriesView): () -> HomeCategoriesUserAction {
    override fun invoke(): HomeCategoriesUserAction {
        return when {
            view.isInEditMode -> NoOpHomeCategoriesUserAction()
            else -> HomeCategoriesPresenter(
                textSink = ViewTextSink(view),
                adsInterstitialManager = AppGraph.Services.promptController,
                valmeVelRepository = AppGraph.Services.valmeVelRepository,
                eventManager = AppGraph.Services.wallpaperEventTracker,
                stringManager = AppGraph.Services.localizedStrings,
                wallpaperListViewManager = AppGraph.Services.wallpaperStack,
                wallpaperRepository = AppGraph.Services.wallpaperRepository,
            )
        }
    }
}
