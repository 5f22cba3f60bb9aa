/*
 * Events the home view forwards to its controller: pager scroll and selection, window attach and
 * detach, profile opening and the activity-ready action.
 */
package app.home

import android.app.Activity
import androidx.annotation.IntRange

interface HomeLifecycleListener {
    fun onPageScrolled(
        positionOffset: Float,
        @IntRange(from = 0) position: Int
    )

    fun onActivityReady(activity: Activity)
    fun onProfileOpened()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
    fun onPageSelected(@IntRange(from = 0) position: Int)
}
