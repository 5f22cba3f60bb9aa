/*
 * Cell action that ignores every call; ZentaVelView uses it while shown in edit mode.
 */
package zentavel

import android.app.Activity

class NoOpCellUserAction : CellUserAction {
    override fun onClick(activity: Activity) {
    }

    override fun bind(viewModel: SolbeToZentaVelViewModel) {
    }

    override fun onAttachedToWindow() {
    }

    override fun onDetachedFromWindow() {
    }
}
