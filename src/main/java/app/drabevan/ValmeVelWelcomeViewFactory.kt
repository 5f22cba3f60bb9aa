/*
 * Builds the controller for a welcome view: a preview in the layout editor, otherwise a presenter
 * wired to the app graph's page selection, back press and theme services.
 */
package app.drabevan

import app.di.AppGraph
import app.functions.ValueFactory
import com.ralvalor.wallpaper.battery_watcher_welcome_view.ValmeVelWelcomeView

class ValmeVelWelcomeViewFactory(
    private val view: ValmeVelWelcomeView
) : ValueFactory<ValmeVelWelcomeController> {

    override fun invoke(): ValmeVelWelcomeController {
        if (view.isInEditMode) {
            return ValmeVelWelcomePreview()
        }

        // AppGraph.instance must already be set here; each !! throws a NullPointerException if it
        // is not.
        return ValmeVelWelcomePresenter(
            ValmeVelWelcomeViewDelegate(view),
            AppGraph.instance!!.pageSelectionState.value,
            AppGraph.instance!!.backPressHandler.value,
            AppGraph.instance!!.themeResourcesProvider.value
        )
    }

}
