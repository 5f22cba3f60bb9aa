/*
 * Callbacks that a banner host forwards from activity attach and window attach/detach events.
 */
package app.ads.banner2

import android.app.Activity

interface BannerLifecycle {
    fun onActivityAttached(activity: Activity)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
