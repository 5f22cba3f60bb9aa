package wallpapers

import android.view.View
import com.ralvalor.wallpaper.wallpapers_view.WallpapersView

class WallpapersViewBinder(private val view: WallpapersView) : WallpapersViewContract {

    override fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() {
        view.recyclerView.scrollToPosition(0)
    }

    override fun setItems(items: ArrayList<Any>) {
        view.wallpaperSource.apply {
            this.items = items
            // The native ad adapter hears this through its observer on the source.
            notifyDataSetChanged()
        }
    }
}
