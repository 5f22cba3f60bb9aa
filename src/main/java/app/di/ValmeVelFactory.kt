/*
 * Builds a PageSelectionStateImpl that pairs AppGraph's pageNavigator with the private
 * "battery_watcher_view_selected" preferences file, passed by named arguments.
 */
package app.di

import android.content.Context
import app.pagestate.PageSelectionStateImpl

internal object ValmeVelFactory : () -> PageSelectionStateImpl {
    override fun invoke() = PageSelectionStateImpl(
        pageManager = AppGraph.instance!!.pageNavigator.value,
        preferences = AppGraph.instance!!.context.getSharedPreferences("battery_watcher_view_selected", Context.MODE_PRIVATE)
    )
}
