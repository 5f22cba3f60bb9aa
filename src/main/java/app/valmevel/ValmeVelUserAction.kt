/*
 * Lifecycle and input callbacks that ValmeVelView2 forwards to its presenter or to the no-op
 * variant.
 */
package app.valmevel

import android.app.Activity

interface ValmeVelUserAction {

    fun onBindActivity(activity: Activity)
    fun onViewModelChanged(viewModel: ValmeVelViewModel)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
