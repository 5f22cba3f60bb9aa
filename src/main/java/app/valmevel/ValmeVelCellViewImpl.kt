/*
 * Applies presenter calls to the child views that ValmeVelView2 exposes.
 */
package app.valmevel

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralvalor.wallpaper.R

internal class ValmeVelCellViewImpl(private val view: ValmeVelView2) :
    ValmeVelCellView {

    override fun setContentId(contentId: String?) {
        view.thumbnail.setContentId(contentId)
    }

    override fun setVisible(isVisible: Boolean) {
        // The isVisible extension uses GONE for false, so the hidden content takes no space.
        view.contentView.isVisible = isVisible
    }

    override fun setCardBackgroundColor(@ColorRes color: Int) {
        // Resolves the resource id through the view's context before handing the colour value to
        // the card.
        val value = ContextCompat.getColor(view.context, color)
        view.cardView.setCardBackgroundColor(value)
    }

    override fun setBatteryLevel(level: Int) {
        // The level fills the format argument of battery_watcher_view_battery_level, for example
        // 87.
        view.levelText.text = String.format(view.context.getString(R.string.battery_watcher_view_battery_level), level)
    }
}
