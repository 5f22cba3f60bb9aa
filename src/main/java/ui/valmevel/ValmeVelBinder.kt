/*
 * Applies the presenter's output to the ValmeVel view. It shows or hides the view, or it replaces
 * the adapter's items and redraws the whole list.
 */
package ui.valmevel

import android.view.View
import com.ralvalor.wallpaper.battery_watcher_view.ValmeVelView

class ValmeVelBinder(
    private val view: ValmeVelView
) : ValmeVelUi {
    override fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE
            else View.GONE
    }

    override fun setItems(items: ArrayList<Any>) {
        view.adapter.items = items
        view.adapter.notifyDataSetChanged()
    }
}
