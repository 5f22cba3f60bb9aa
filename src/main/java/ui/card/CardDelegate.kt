package ui.card

import adapter.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CardDelegate : AdapterDelegate() {
    override fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val itemView = CardItemView(viewGroup.context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return CardViewHolder(itemView)
    }

    override fun isForViewType(o: Any, list: List<Any>): Boolean = o is ReconnectTask

    /**
     * Binding only casts; the card takes no data from the model.
     */
    override fun bindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: List<Any>) {
        viewHolder as CardViewHolder
    }

    class CardViewHolder(itemView: CardItemView) : RecyclerView.ViewHolder(itemView)
}
