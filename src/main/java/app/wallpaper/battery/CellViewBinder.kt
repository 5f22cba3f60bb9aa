/*
 * Applies CellView calls to the child views of a ZentaVelView.
 */
package app.wallpaper.battery

import android.view.View
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.R

class CellViewBinder(
    private val view: ZentaVelView
) : CellView {
    override fun setValmeVelVisible(visible: Boolean) {
        // GONE also removes the overlay from layout, not just from sight.
        view.overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCardColor(color: Int) {
        // The argument is a color resource id, resolved against the view's context.
        view.card.setCardBackgroundColor(ContextCompat.getColor(view.context, color))
    }

    override fun setBatteryLevelText(percent: Int) {
        val value = view.context.getString(R.string.battery_watcher_view_battery_level)
        // The string resource must hold an integer placeholder; String.format here uses the
        // default locale.
        val batteryLevel = String.format(value, percent)
        view.batteryLevelText.text = batteryLevel
    }

    override fun setContentId(contentId: String?) {
        view.thumbnail.setContentId(contentId)
    }
}
