/*
 * Implements every ValmeVelUserAction callback as an empty body. ValmeVelView2 picks it in edit
 * mode, so previews create no presenter and read no AppGraph.
 */
package app.valmevel

import android.app.Activity

internal class NoOpUserAction : ValmeVelUserAction {

    override fun onBindActivity(activity: Activity) {
        // nothing
    }

    override fun onViewModelChanged(viewModel: ValmeVelViewModel) {
        // nothing
    }

    override fun onAttachedToWindow() {
        // nothing
    }

    override fun onDetachedFromWindow() {
        // nothing
    }
}
