/*
 * After each scroll, forwards the list's vertical scroll offset to the lifecycle object that the
 * view currently returns from peekUserAction.
 */
package ui.valmevel

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.wallpaper.battery_watcher_view.ValmeVelView

class ValmeVelScrollListener(
    private val view: ValmeVelView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        view.peekUserAction().onScrollOffsetChanged(
            recyclerView.computeVerticalScrollOffset()
        )
    }
}
