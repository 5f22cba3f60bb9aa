/*
 * Styles the activity window on API 26 and later: a transparent status bar with light or dark
 * icons, a navigation bar colour with a matching icon style, and a window background that is only
 * replaced when its resource id changes. Unlike the API 23 variant, onCreate leaves the system UI
 * flags alone. Every change here edits single bits of whatever flags the decor view already has.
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

@RequiresApi(Build.VERSION_CODES.O)
class ThemeBarsApi26(private val activity: MainActivity) : WindowStyler {

    private val window = activity.window

    @ColorRes
    private var lastColor: Int? = null

    override fun onCreate() {
        // nothing
    }

    override fun setStatusBarLight(isLight: Boolean) {
        window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val statusBarIconsColor = if (isLight) {
                // isLight true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the icons are light;
                // false sets it so they are dark.
                window.decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            } else {
                window.decorView.systemUiVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }

            window.decorView.systemUiVisibility = statusBarIconsColor
        }
    }

    override fun setNavigationBarColor(
        @ColorRes navigationBarColor: Int,
        changeFlag: Boolean
    ) {
        window.navigationBarColor = ContextCompat.getColor(
            activity,
            navigationBarColor
        )

        // changeFlag true clears SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, giving light navigation
        // icons; false sets it, giving dark ones. Only that bit changes, so a LIGHT_STATUS_BAR bit
        // set earlier stays set.
        val navigationDarkColor = if (changeFlag) {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } else {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        window.decorView.systemUiVisibility = navigationDarkColor
    }

    override fun setBackgroundColor(@ColorRes backgroundColor: Int) {

        // Compares resource ids, so two different ids that resolve to the same colour still
        // replace the drawable.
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
