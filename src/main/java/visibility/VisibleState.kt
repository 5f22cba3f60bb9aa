/*
 * Contract for a visibility flag that can be toggled and observed through registered listeners.
 */
package visibility

import ui.homeclock.HomeClockVisibilityListener

interface VisibleState {
    fun addListener(listener: HomeClockVisibilityListener)
    fun removeListener(listener: HomeClockVisibilityListener)
    var isVisible: Boolean

    interface VisibilityListener {
        fun onChanged()
    }
}
