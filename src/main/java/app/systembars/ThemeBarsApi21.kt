/*
 * Styles the activity window on API 21. The status bar is always painted black whatever isLight
 * says. onCreate and setNavigationBarColor leave the window untouched, and setBackgroundColor
 * swaps the window background.
 */
package app.systembars

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.main_activity.MainActivity
import windowstyle.WindowStyler

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class ThemeBarsApi21(private val activity: MainActivity) : WindowStyler {

    private val window = activity.window

    @ColorRes
    private var lastColor: Int? = null

    override fun onCreate() {
        // nothing
    }

    override fun setStatusBarLight(isLight: Boolean) {
        window.statusBarColor = Color.BLACK
    }

    override fun setNavigationBarColor(@ColorRes navigationBarColor: Int, changeFlag: Boolean) {
        // nothing
    }

    override fun setBackgroundColor(@ColorRes backgroundColor: Int) {

        // Repeating the same id, for example two calls with the same colour resource, sets the
        // drawable only once.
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
