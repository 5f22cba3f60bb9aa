/*
 * Applies presenter output to the SolbeTo widget. Hiding uses GONE, so the view takes no layout
 * space. Scrolling to the top jumps to position 0. New items replace the adapter list and rebind
 * every row.
 */
package app.solbeto

import android.view.View
import com.ralvalor.wallpaper.gravity_view.SolbeTo

class SolbeToController(private val solbeTo: SolbeTo) : SolbeToUi {

    override fun setVisible(visible: Boolean) {
        solbeTo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() {
        solbeTo.recyclerView.scrollToPosition(0)
    }

    override fun setWallpapers(wallpapers: ArrayList<Any>) {
        solbeTo.adapter.apply {
            items = wallpapers
            notifyDataSetChanged()
        }
    }
}
