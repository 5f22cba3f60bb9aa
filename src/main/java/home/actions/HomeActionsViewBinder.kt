/*
 * Maps each boolean from the presenter onto VISIBLE or GONE: the whole view for the actions bar,
 * firstButton for trackable content, and a pair of buttons for the favorite state. GONE rather
 * than INVISIBLE means hidden buttons take no layout space.
 */
package home.actions

import android.view.View
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView

internal class HomeActionsViewBinder(private val view: HomeActionsView) : HomeActionsUi {
    override fun setActionsVisible(areActionsVisible: Boolean) {
        if (areActionsVisible) view.visibility = View.VISIBLE
        else view.visibility = View.GONE
    }
    override fun setTrackableContentVisible(isTrackableContent: Boolean) {
        if (isTrackableContent) view.firstButton.visibility = View.VISIBLE
        else view.firstButton.visibility = View.GONE
    }
    override fun setFavoriteButtonState(isFavorite: Boolean) {
        // The third and fourth buttons are mutually exclusive: the third shows for a favorite, the
        // fourth for a non-favorite. Exactly one of them is visible after each call.
        if (isFavorite) {
            view.thirdButton.visibility = View.VISIBLE
            view.fourthButton.visibility = View.GONE
        } else {
            view.thirdButton.visibility = View.GONE
            view.fourthButton.visibility = View.VISIBLE
        }
    }
}
