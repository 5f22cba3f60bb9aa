/*
 * Applies bar changes to the main activity window and its platform helper. All three fullscreen
 * methods assign the same layout-fullscreen flag, which replaces any other visibility flags. They
 * differ only in the light status bar argument: true for enter and reset, false for exit.
 */
package mainactivity

import android.view.View
import androidx.annotation.ColorRes
import com.ralvalor.wallpaper.main_activity.MainActivity

class MainActivityStatusBarController(private val activity: MainActivity) :
    StatusBarController {

    override fun enterFullscreen() {

        val window = activity.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.getPlatformHelper().setStatusBarLight(true)
    }

    override fun exitFullscreen() {
        val window = activity.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        activity.getPlatformHelper().setStatusBarLight(false)
    }

    override fun resetFullscreen() {
        val window = activity.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        activity.getPlatformHelper().setStatusBarLight(true)
    }

    /**
     * The color is a resource id, and it is applied through the helper's background color.
     */
    override fun setStatusBarColor(@ColorRes color: Int) {
        activity.getPlatformHelper().setBackgroundColor(color)
    }

    override fun setBarColor(@ColorRes color: Int, animated: Boolean) {
        activity.getPlatformHelper().setNavigationBarColor(color, animated)
    }


}
