/*
 * Calls a cell view forwards: window attach and detach, clicks, binding.
 */
package zentavel

import android.app.Activity

interface CellUserAction {

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun onClick(activity: Activity)

    fun bind(viewModel: SolbeToZentaVelViewModel)
}
