/*
 * Adapter delegate that creates one full-width ZentaVelView per view holder and hands each
 * SolbeToZentaVelViewModel item to it. The view's presenter then looks up the wallpaper and shows
 * it.
 */
package zentavel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter delegate showing [SolbeToZentaVelViewModel] items in [ZentaVelView]s.
 */
class ZentaVelAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    class CellViewHolder(val cellView: ZentaVelView) : RecyclerView.ViewHolder(cellView)

    /**
     * Claims every SolbeToZentaVelViewModel item; the list argument is not used.
     */
    override fun isForViewType(item: Any, list: MutableList<Any>, position: Int): Boolean = item is SolbeToZentaVelViewModel

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val cellView = ZentaVelView(viewGroup.context)
        // The cell fills the row width, and its height comes from the inflated layout.
        cellView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CellViewHolder(cellView)
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // These casts rely on onCreateViewHolder having built the holder and on isForViewType
        // having claimed the item; any other type throws ClassCastException.
        viewHolder as CellViewHolder
        item as SolbeToZentaVelViewModel
        viewHolder.cellView.setViewModel(item)
    }
}
