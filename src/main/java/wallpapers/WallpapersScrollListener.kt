/*
 * Passes each scroll of the RecyclerView on to the view's user action, reading the absolute
 * vertical offset afresh on every scroll event.
 */
package wallpapers

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.wallpaper.wallpapers_view.WallpapersView

class WallpapersScrollListener(private val view: WallpapersView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        WallpapersView.getUserActionOf(view).onPageScrolled(recyclerView.computeVerticalScrollOffset())
    }
}
