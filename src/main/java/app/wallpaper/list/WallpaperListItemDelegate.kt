/*
 * Adapter delegate that claims WallpaperListViewUnityViewModel items and builds one full-size
 * WallpaperListItemView per holder. On bind, it hands the model's wallpaper id to that view, which
 * forwards it to its presenter.
 */
package app.wallpaper.list

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView

class WallpaperListItemDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    /**
     * Any other item type is left to the adapter's other delegates.
     */
    override fun isForViewType(o: Any, list: MutableList<Any>, position: Int) = o is WallpaperListViewUnityViewModel

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val context = viewGroup.context
        val view = WallpaperListItemView(context)

        // Matching the parent in both directions makes each item span the whole RecyclerView.
        view.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        return WallpaperListItemViewHolder(view)
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // Both casts hold because this delegate only receives models that its isForViewType
        // accepted.
        val wallpaperViewHolder = viewHolder as WallpaperListItemViewHolder
        val content: WallpaperListViewUnityViewModel = model as WallpaperListViewUnityViewModel

        wallpaperViewHolder.view.setWallpaperId(content.wallpaperId)
    }

    class WallpaperListItemViewHolder(val view: WallpaperListItemView) : RecyclerView.ViewHolder(view)

}
