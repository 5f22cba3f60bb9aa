/*
 * HomeLifecycleListener whose methods all do nothing. HomePresenterFactory returns it while the
 * view is in edit mode, so no app service is touched.
 */
package app.home

import android.app.Activity
import androidx.annotation.IntRange

internal class NoOpHomeListener : HomeLifecycleListener {
    override fun onPageScrolled(positionOffset: Float, @IntRange(from = 0) position: Int) {
    }

    override fun onActivityReady(activity: Activity) {

    }

    override fun onProfileOpened() {

    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }

    override fun onPageSelected(@IntRange(from = 0) position: Int) {

    }

}
