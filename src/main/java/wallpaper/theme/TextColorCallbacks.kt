package wallpaper.theme

import androidx.annotation.ColorRes

/**
 * Callbacks for a single Theme view.
 */
internal interface TextColorCallbacks {

    /**
     * Set the text color.
     *
     * @param colorRes The text color resource id.
     */
    fun setTextColorRes(@ColorRes colorRes: Int)

}
