package wallpaperlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

class WallpaperDelegate : b_2() {
    /**
     * Claims only WallpaperItem models.
     */
    override fun d(o: Any, items: List<*>?): Boolean = o is WallpaperItem

    override fun c(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return WallpaperViewHolder(WallpaperItemView(viewGroup.context).apply {
            // Unlike the card and text rows, each item fills the list in both directions.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        })
    }

    override fun e(model: Any, viewHolder: RecyclerView.ViewHolder, list: List<*>) {
        (viewHolder as WallpaperViewHolder).apply {
            // Throws ClassCastException if given a model this delegate did not claim.
            val wallpaperId = (model as WallpaperItem).wallpaperId
            view.setWallpaperId(wallpaperId)
        }
    }

    class WallpaperViewHolder(val view: WallpaperItemView) : RecyclerView.ViewHolder(view)
}
