/*
 * What the upsell card does on click and on window attach and detach.
 */
package app.upsell

import android.app.Activity

interface UserAction {
    fun performAction(activity: Activity)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
