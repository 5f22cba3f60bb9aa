/*
 * Adapter delegate that claims CardViewModel items and gives them CardItemView rows; binding only
 * checks the holder type.
 */
package ui.card

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CardDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val itemView = CardItemView(viewGroup.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full row width, content height.
        itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return CardViewHolder(itemView)
    }

    override fun isForViewType(o: Any, list: MutableList<Any>, position: Int): Boolean = o is CardViewModel

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // A holder of another type throws ClassCastException here; no model data is bound.
        viewHolder as CardViewHolder
    }

    class CardViewHolder(itemView: CardItemView) : RecyclerView.ViewHolder(itemView)
}
