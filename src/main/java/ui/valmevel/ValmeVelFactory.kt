/*
 * Builds the view's lifecycle object. In edit mode it is an empty one; otherwise it is a presenter
 * wired to the view's binder and to the repository, scroll, page and wallpaper-stack objects from
 * the app graph.
 */
package ui.valmevel

import app.di.AppGraph
import com.ralvalor.wallpaper.battery_watcher_view.ValmeVelView

class ValmeVelFactory(
    private val view: ValmeVelView
) : () -> ValmeVelLifecycle {
    override fun invoke(): ValmeVelLifecycle {
        return if (view.isInEditMode) {
            EmptyValmeVelCallbacks()
        } else {
            ValmeVelPresenter(
                ValmeVelBinder(view),
                AppGraph.instance!!.valmeVelRepository.value,
                AppGraph.instance!!.valmeVelScrollManager.value,
                AppGraph.instance!!.pageNavigator.value,
                AppGraph.instance!!.wallpaperStack.value
            )
        }
    }
}
