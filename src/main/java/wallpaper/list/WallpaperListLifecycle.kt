/*
 * Declares the lifecycle and paging callbacks that a wallpaper list controller receives from its
 * view; positions are zero or greater.
 */
package wallpaper.list

import android.app.Activity
import androidx.annotation.IntRange

interface WallpaperListLifecycle {

    fun onPageScrolledOffset(
        positionOffset: Float,
        @IntRange(from = 0) position: Int
    )

    fun onActivityAttached(activity: Activity)

    fun onRecycle()

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun onPageSelected(@IntRange(from = 0) position: Int)

}
