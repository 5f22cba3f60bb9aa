/*
 * An adapter delegate that claims list items of type WallpaperCategoryCellViewModel and builds one
 * ZentaVelView per holder. On bind, it hands the model to that view, which passes it on to its
 * presenter.
 */
package app.wallpaper.battery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter to present [WallpaperCategoryCellViewModel] in a [ZentaVelView].
 */
class ZentaVelAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    class CellViewHolder(
        val view: ZentaVelView
    ) : RecyclerView.ViewHolder(view)

    override fun isForViewType(model: Any, models: MutableList<Any>, position: Int): Boolean {
        return model is WallpaperCategoryCellViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZentaVelView(parent.context).apply {
            // Cells take their own width and fill the parent's height.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return CellViewHolder(view)
    }

    /**
     * Both casts depend on isForViewType accepting only WallpaperCategoryCellViewModel and on
     * onCreateViewHolder returning CellViewHolder.
     */
    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, models: MutableList<Any>) {
        (viewHolder as CellViewHolder).view.setWallpapersViewCellValmeVelViewModel(
            model as WallpaperCategoryCellViewModel
        )
    }
}
