/*
 * Adapter delegate that turns WallpaperItem models into WallpaperItemView rows and binds each row
 * by passing the item's wallpaper id to its view.
 */
package wallpaperlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WallpaperDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun isForViewType(o: Any, items: MutableList<Any>, position: Int): Boolean = o is WallpaperItem

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Rows fill their parent in both directions, unlike the themed rows, which wrap their
        // height.
        return WallpaperViewHolder(WallpaperItemView(viewGroup.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        })
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        (viewHolder as WallpaperViewHolder).apply {
            // The model is a WallpaperItem here because isForViewType claims only that type.
            val wallpaperId = (model as WallpaperItem).wallpaperId
            view.setWallpaperId(wallpaperId)
        }
    }

    class WallpaperViewHolder(val view: WallpaperItemView) : RecyclerView.ViewHolder(view)
}
