/*
 * Claims ZentaVelViewModel items for a RecyclerView. It creates one ZentaVel per holder and hands
 * each bound item to that cell, which forwards it to its presenter.
 */
package app.wallpaper.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Delegate that claims ZentaVelViewModel items and binds each to a ZentaVel.
 */
class ZentaVelAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ZentaVelViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val zentaVel = ZentaVel(parent.context).apply {
            // Width wraps the cell's content, and height matches the parent.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return CellViewHolder(zentaVel)
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        // Both casts depend on isForViewType having claimed the item and on holders coming from
        // onCreateViewHolder; any other type throws.
        holder as CellViewHolder
        val cellInfo = item as ZentaVelViewModel
        holder.zentaVel.setWallpapersViewZentaVel(cellInfo)
    }

    class CellViewHolder(
        val zentaVel: ZentaVel
    ) : RecyclerView.ViewHolder(zentaVel)
}
