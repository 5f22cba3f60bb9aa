/*
 * Plugs parallax wallpaper rows into an AdapterDelegates list. It claims items of
 * WallpaperListViewParallaxViewModel, creates a full-size WallpaperParallaxView per holder, and on
 * bind hands the item's wallpaper id to that view.
 */
package app.wallpaper.view

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WallpaperParallaxAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Only items of this model type reach onBindViewHolder, which keeps the casts there valid.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is WallpaperListViewParallaxViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = WallpaperParallaxView(parent.context).apply {
            // Each row fills the RecyclerView's width and height.
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        return WallpaperParallaxViewHolder(view)
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        val model = item as WallpaperListViewParallaxViewModel
        val viewHolder = holder as WallpaperParallaxViewHolder
        viewHolder.view.setWallpaperId(model.wallpaperId)
    }

    private class WallpaperParallaxViewHolder(
        val view: WallpaperParallaxView
    ) : RecyclerView.ViewHolder(view)
}
