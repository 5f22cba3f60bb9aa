package wallpaper.list

import android.app.Activity
import androidx.annotation.IntRange

/**
 * Returned in layout editor previews so the view works without the app graph.
 */
class NoOpWallpaperListListener : WallpaperListLifecycle {

    override fun onPageScrolledOffset(positionOffset: Float, @IntRange(from = 0) position: Int) {
        // Do Nothing
    }

    override fun onActivityAttached(activity: Activity) {
        // Do Nothing
    }

    override fun onRecycle() {
        // Do Nothing
    }

    override fun onAttachedToWindow() {
        // Do Nothing
    }

    override fun onDetachedFromWindow() {
        // Do Nothing
    }

    override fun onPageSelected(@IntRange(from = 0) position: Int) {
        // Do nothing
    }

}
