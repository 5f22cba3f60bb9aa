/*
 * Declares what the presenter may ask of the wallpaper list screen, from paging and titles to the
 * action status and the set or unset dialogs.
 */
package wallpaper.list

import androidx.annotation.IntRange
import app.home.HomeActionType

interface WallpaperListContract {

    fun setVisible(visible: Boolean)

    fun setItems(items: ArrayList<Any>)

    fun setCurrentItem(position: Int, smoothScroll: Boolean)

    fun setTitle(title: String)

    fun setIndicatorVisible(visible: Boolean)

    @IntRange(from = 0L)
    fun getCurrentItem(): Int

    fun showSetStatus()

    fun setStatus(status: HomeActionType)

    fun showUnsetStatus()

}
