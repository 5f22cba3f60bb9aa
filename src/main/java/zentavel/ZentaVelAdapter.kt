package zentavel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate

/**
 * Adapter delegate showing [SolbeToZentaVelViewModel] items in [ZentaVelView]s.
 */
class ZentaVelAdapter : AdapterDelegate() {

    class CellViewHolder(val cellView: ZentaVelView) : RecyclerView.ViewHolder(cellView)

    /**
     * Claims every SolbeToZentaVelViewModel item; the list argument is not used.
     */
    override fun isForViewType(item: Any, list: MutableList<*>): Boolean = item is SolbeToZentaVelViewModel

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val cellView = ZentaVelView(viewGroup.context)
        // Full width, height from content, so each cell spans the list.
        cellView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CellViewHolder(cellView)
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<*>) {
        // These casts hold because isForViewType sends only this item type here.
        viewHolder as CellViewHolder
        item as SolbeToZentaVelViewModel
        viewHolder.cellView.setViewModel(item)
    }
}
