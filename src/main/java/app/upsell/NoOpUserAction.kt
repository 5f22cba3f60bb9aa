/*
 * A UserAction that does nothing, used when the card renders in edit mode.
 */
package app.upsell

import android.app.Activity

class NoOpUserAction : UserAction {
    override fun performAction(activity: Activity) {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
