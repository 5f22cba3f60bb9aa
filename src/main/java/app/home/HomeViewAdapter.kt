/*
 * Turns HomePresenter's view calls into changes on HomeView's widgets, so the presenter never
 * touches Android views directly. Page state lives in homeView.pager and the rendered list in
 * homeView.itemList. The footer card, title and image make up the action area restyled for each
 * HomeActionType.
 */
package app.home

import android.view.View
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import battery2.BatteryStatusView.BatteryStatusDialog
import battery2.WatchMode
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.home_view.HomeView

internal class HomeViewAdapter(val homeView: HomeView) : HomeViewContract {
    override fun setVisible(visible: Boolean) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        homeView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setItems(items: ArrayList<Any>) {
        // The list is replaced and every item rebinds, since notifyDataSetChanged carries no diff.
        homeView.itemList.items = items
        homeView.itemList.notifyDataSetChanged()
    }

    override fun showFirstPage() {
        // The true argument makes the pager scroll smoothly to page 0 rather than jump.
        homeView.pager.setCurrentItem(0, true)
    }

    override fun setFooterVisible(visible: Boolean) {
        homeView.card.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @IntRange(from = 0)
    override fun getCurrentPage(): Int {
        return homeView.pager.currentItem
    }

    override fun openSetWallpaper() {
        BatteryStatusDialog.show(homeView.context, WatchMode.SET)
    }

    /**
     * Each when is an exhaustive expression over HomeActionType, so a new constant needs a branch
     * in all three.
     */
    override fun updateActionState(actionType: HomeActionType) {
        val icon = when (actionType) {
            HomeActionType.SET_WALLPAPER, HomeActionType.DOWNLOAD -> R.drawable.ic_apply_wallpaper
            HomeActionType.SET_BATTERY_WATCHER -> R.drawable.ic_battery_watcher_apply
            HomeActionType.UNSET_BATTERY_WATCHER -> R.drawable.ic_battery_watcher_unapply
        }
        val color = when (actionType) {
            HomeActionType.SET_WALLPAPER, HomeActionType.DOWNLOAD,
            HomeActionType.SET_BATTERY_WATCHER -> R.color.inkBlue
            HomeActionType.UNSET_BATTERY_WATCHER -> R.color.grey
        }
        val text = when (actionType) {
            HomeActionType.SET_WALLPAPER, HomeActionType.DOWNLOAD,
            HomeActionType.SET_BATTERY_WATCHER -> R.string.wallpaper_apply_button
            HomeActionType.UNSET_BATTERY_WATCHER -> R.string.wallpaper_unapply_button
        }
        homeView.title.text = homeView.resources.getString(text)
        homeView.title.setTextColor(
            ContextCompat.getColor(homeView.context, color)
        )
        homeView.image.setImageResource(icon)
    }

    override fun openUnsetWallpaper() {
        BatteryStatusDialog.show(homeView.context, WatchMode.UNSET)
    }
}
