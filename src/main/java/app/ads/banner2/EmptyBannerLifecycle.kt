/*
 * Ignores every lifecycle event; the factory returns it when the view is in edit mode.
 */
package app.ads.banner2

import android.app.Activity

class EmptyBannerLifecycle : BannerLifecycle {
    override fun onActivityAttached(activity: Activity) {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
