/*
 * The view-side calls a presenter makes: two color-resource setters and a closed notice.
 */
package app.themeview

import androidx.annotation.ColorRes

internal interface ThemeViewUpdater {
    fun setTextColor(@ColorRes contentDescriptionRes: Int)
    fun setBackgroundColor(@ColorRes backgroundColor: Int)
    fun notifyClosed()
}
