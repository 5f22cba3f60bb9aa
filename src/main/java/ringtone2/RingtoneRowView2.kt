/*
 * Display operations RingtoneRowPresenterImpl calls on a row; color arguments are @ColorRes
 * resource ids and the icon a @DrawableRes id, all resolved by the implementation.
 */
package ringtone2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface RingtoneRowView2 {

    fun setStopVisible(visible: Boolean)

    fun setPauseVisible(visible: Boolean)

    fun setIconTint(@ColorRes color: Int)

    fun showRingtonePreview(ringtoneId: String)

    fun setPlayPauseVisible(visible: Boolean)

    fun setDownloadProgressVisible(visible: Boolean)

    fun setCardBackground(@ColorRes color: Int)

    fun setSubtitleTint(@ColorRes color: Int)

    fun setTitle(title: String)

    fun setIcon(@DrawableRes icon: Int)

    fun setTitleTint(@ColorRes color: Int)

    fun setSubtitle(subtitle: String)

    fun setPlayVisible(visible: Boolean)
}
