package app.valmevel

import adapterdelegate.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ValmeVelAdapterDelegate : AdapterDelegate() {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ValmeVelViewHolder(ValmeVelView2(parent.context).apply {
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
        })
    }

    override fun isForViewType(item: Any, items: List<Any>): Boolean
            = item is ValmeVelViewModel

    /**
     * Payloads are ignored. The presenter skips the update when the same view model instance is
     * bound again.
     */
    override fun bindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ValmeVelViewHolder).cell.setViewModel(item as ValmeVelViewModel)
    }

    class ValmeVelViewHolder(val cell: ValmeVelView2) : RecyclerView.ViewHolder(cell)
}
