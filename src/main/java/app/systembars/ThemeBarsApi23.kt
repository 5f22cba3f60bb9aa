/*
 * Styles the activity window on API 23 and later: a transparent status bar with light or dark
 * icons, a navigation bar colour from a resource, and a window background that is only replaced
 * when its resource id changes. onCreate overwrites all system UI flags, while the other methods
 * change single bits and keep the rest. Calling onCreate after setStatusBarLight would therefore
 * drop the light-status-bar bit.
 */
package app.systembars

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.main_activity.MainActivity
import windowstyle.WindowStyler

@RequiresApi(Build.VERSION_CODES.M)
class ThemeBarsApi23(private val activity: MainActivity) : WindowStyler {

    private val window = activity.window

    @ColorRes
    private var lastColor: Int? = null

    override fun onCreate() {
        // Plain assignment, so any flag set before this call is cleared.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun setStatusBarLight(isLight: Boolean) {
        window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)

        val statusBarIconsColor = if (isLight) {
            // isLight true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons; false sets
            // it, giving dark icons. Other bits stay, so LAYOUT_STABLE|LIGHT_STATUS_BAR becomes
            // LAYOUT_STABLE.
            window.decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        } else {
            window.decorView.systemUiVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        window.decorView.systemUiVisibility = statusBarIconsColor
    }

    /**
     * changeFlag has no effect here; only the colour is applied.
     */
    override fun setNavigationBarColor(
        @ColorRes navigationBarColor: Int,
        changeFlag: Boolean
    ) {
        window.navigationBarColor = ContextCompat.getColor(
            activity,
            navigationBarColor
        )
    }

    override fun setBackgroundColor(@ColorRes backgroundColor: Int) {

        // The same id as last time returns early, so a repeated call does not rebuild the
        // drawable.
        if (lastColor != null && lastColor == backgroundColor) {
            return
        }

        lastColor = backgroundColor

        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    activity,
                    backgroundColor
                )
            )
        )
    }
}
