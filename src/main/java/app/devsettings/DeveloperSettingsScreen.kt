/*
 * Operations the presenter and its listeners use to change the developer settings card; colors are
 * passed as resource ids.
 */
package app.devsettings

import androidx.annotation.ColorRes

interface DeveloperSettingsScreen {

    fun setVisible(visible: Boolean)
    fun setTextColor(@ColorRes colorRes: Int)
    fun setCardBackgroundColor(@ColorRes colorRes: Int)
    fun setSubtitle(text: String)
    fun setDescription(text: String)
}
