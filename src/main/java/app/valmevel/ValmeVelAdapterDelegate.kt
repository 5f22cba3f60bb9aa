/*
 * Lets an adapterdelegates list show ValmeVelViewModel items as ValmeVelView2 cells, handing each
 * bound model to its cell.
 */
package app.valmevel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ValmeVelAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ValmeVelViewHolder(ValmeVelView2(parent.context).apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
        })
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean
            = item is ValmeVelViewModel

    /**
     * Both casts rest on this delegate: isForViewType admits only ValmeVelViewModel items, and
     * onCreateViewHolder only builds ValmeVelViewHolder. Payloads are ignored, so a partial rebind
     * passes the full model again.
     */
    override fun onBindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ValmeVelViewHolder).cell.setViewModel(item as ValmeVelViewModel)
    }

    internal class ValmeVelViewHolder(val cell: ValmeVelView2) : RecyclerView.ViewHolder(cell)
}
