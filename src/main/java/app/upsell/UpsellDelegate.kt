/*
 * Adapter delegate that shows an UpsellCardView row for each UpsellRowViewModel item. Binding
 * takes nothing from the model, because the card sets its own colour and visibility when it
 * attaches to the window.
 */
package app.upsell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UpsellDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Claims only UpsellRowViewModel models.
     */
    override fun isForViewType(model: Any, models: MutableList<Any>, position: Int): Boolean = model is UpsellRowViewModel

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = UpsellCardView(parent.context).also {
            // The row fills the list's width, and its height follows the card's content.
            it.layoutParams = RecyclerView.LayoutParams(
                /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return UpsellViewHolder(view)
    }

    override fun onBindViewHolder(model: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Only checks the holder type, which throws if it is wrong. There is no model data to
        // bind.
        holder as UpsellViewHolder
    }

    class UpsellViewHolder(view: UpsellCardView) : RecyclerView.ViewHolder(view)
}
