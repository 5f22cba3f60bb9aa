package ui.valmevel

import androidx.recyclerview.widget.GridLayoutManager
import com.ralvalor.wallpaper.battery_watcher_view.ValmeVelView
import themecolor.ThemeColorHeader

class ValmeVelSpanLookup(
    private val view: ValmeVelView
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Items must be set before layout asks for spans, otherwise the !! throws.
     */
    override fun getSpanSize(position: Int): Int {
        // The header takes the full row, every other item half of it
        return if (view.adapter.items!![position] is ThemeColorHeader) {
            2
        } else {
            1
        }
    }
}
