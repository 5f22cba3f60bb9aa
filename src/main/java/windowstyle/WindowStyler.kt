package windowstyle

import androidx.annotation.ColorRes

/**
 * Styles the main window's system bars and background; ThemeBarsApi21/23/26 implement it per API level.
 */
interface WindowStyler {
    fun onCreate()
    fun setStatusBarLight(isLight: Boolean)
    fun setNavigationBarColor(@ColorRes navigationBarColor: Int, changeFlag: Boolean)
    fun setBackgroundColor(@ColorRes backgroundColor: Int)
}
