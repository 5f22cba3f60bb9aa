/*
 * Carries out the list contract on a WallpaperListView. Visibility and the indicator switch
 * between VISIBLE and GONE, and paging goes to its ViewPager2. New items replace the adapter's
 * whole list, and the set and unset statuses open a BatteryStatusDialog in the matching WatchMode.
 * setStatus maps an action type to an icon, a colour and a label.
 */
package wallpaper.list

import android.view.View
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import app.home.HomeActionType
import battery2.BatteryStatusView.BatteryStatusDialog
import battery2.WatchMode
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView

class WallpaperListViewContract(
    private val view: WallpaperListView
) : WallpaperListContract {

    override fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden list takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setItems(items: ArrayList<Any>) {
        view.listAdapter.apply {
            this.items = items
            // A full refresh rebinds every page, since no item-level change is reported.
            notifyDataSetChanged()
        }
    }

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        // With smoothScroll false the pager jumps straight to the page; with true it animates the
        // scroll.
        view.viewPager.setCurrentItem(position, smoothScroll)
    }

    override fun setTitle(title: String) {
        view.titleView.text = title
    }

    override fun setIndicatorVisible(visible: Boolean) {
        view.indicatorView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @IntRange(from = 0L)
    override fun getCurrentItem(): Int {
        return view.viewPager.currentItem
    }

    override fun showSetStatus() {
        val context = view.context
        BatteryStatusDialog.show(context, WatchMode.SET)
    }

    override fun setStatus(status: HomeActionType) {
        // Unset and set share colour and label below; only this icon tells them apart.
        val iconResId = when (status) {
            HomeActionType.UNSET_BATTERY_WATCHER -> R.drawable.ic_unset
            HomeActionType.SET_BATTERY_WATCHER,
            HomeActionType.SET_WALLPAPER -> R.drawable.ic_set
            HomeActionType.DOWNLOAD -> R.drawable.ic_download
        }
        // Every set-type status, unset included, uses the green colour; only DOWNLOAD is blue.
        val colorResId = when (status) {
            HomeActionType.UNSET_BATTERY_WATCHER,
            HomeActionType.SET_BATTERY_WATCHER,
            HomeActionType.SET_WALLPAPER -> R.color.actions_set_green
            HomeActionType.DOWNLOAD -> R.color.actions_free_blue
        }
        // DOWNLOAD is the only status with its own label; the other three share the set-wallpapers
        // string.
        val labelResId = when (status) {
            HomeActionType.UNSET_BATTERY_WATCHER,
            HomeActionType.SET_BATTERY_WATCHER,
            HomeActionType.SET_WALLPAPER -> R.string.live_wallpaper_set_wallpapers
            HomeActionType.DOWNLOAD -> R.string.home_download
        }
        // The label comes from the view's resources, and the colour comes through ContextCompat,
        // which resolves it across API levels.
        view.actionLabel.text = view.resources.getString(labelResId)
        val color = ContextCompat.getColor(view.context, colorResId)
        view.actionLabel.setTextColor(color)

        view.actionIcon.setImageResource(iconResId)
    }

    override fun showUnsetStatus() {
        val context = view.context
        BatteryStatusDialog.show(context, WatchMode.UNSET)
    }

}
