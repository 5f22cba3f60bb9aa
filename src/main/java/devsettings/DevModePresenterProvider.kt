/*
 * Lazy factory for DevModeCardView's presenter. In edit mode (layout preview) it returns
 * NoOpDevModePresenter. Otherwise it wires a DevModeViewBinder over the card to the developer-mode
 * store, theme provider and toast listener taken from AppGraph.current.
 */
package devsettings

import app.callback.StringFlagListener
import app.di.AppGraph
import app.theme.selection.ThemeResourcesProvider
import devmode.DevModeStore

class DevModePresenterProvider(
    private val view: DevModeCardView
) : () -> Any {

    override fun invoke(): Any {
        // En Preview : on évite toute logique applicative
        if (view.isInEditMode) {
            return NoOpDevModePresenter()
        }

        val viewBinder = DevModeViewBinder(view)
        // `!!` throws if AppGraph.current is null on first use, and each cast throws if the graph
        // holds another type.
        val developerModeManager = AppGraph.current!!.devModeStore.value as DevModeStore
        val themeManager = AppGraph.current!!.themeResourcesProvider.value as ThemeResourcesProvider
        val toastManager = AppGraph.current!!.toastPresenter.value as StringFlagListener

        return DevModePresenterImpl(
            viewBinder,
            developerModeManager,
            themeManager,
            toastManager
        )
    }
}
