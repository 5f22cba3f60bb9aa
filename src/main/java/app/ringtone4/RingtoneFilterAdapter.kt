/*
 * Lets a RecyclerView show RingtoneFilter items. It claims items of that type and creates a
 * RingtoneFilterItemView wrapped in a FilterViewHolder. On bind it hands the filter to that view,
 * which forwards it to its presenter.
 */
package app.ringtone4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ringtone3.RingtoneFilter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RingtoneFilterAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = RingtoneFilterItemView(viewGroup.context).apply {
            // The width wraps the item content, while the height fills the list.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT,
            )
        }

        return FilterViewHolder(view)
    }

    override fun isForViewType(o: Any, list: MutableList<Any>, position: Int): Boolean {
        return o is RingtoneFilter
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // Both casts rely on isForViewType having accepted only RingtoneFilter items for this
        // delegate.
        val holder = viewHolder as FilterViewHolder
        val view = holder.view

        val filter = model as RingtoneFilter

        view.setRingtoneFilter(filter)
    }

    class FilterViewHolder(
        val view: RingtoneFilterItemView
    ) : RecyclerView.ViewHolder(view)

}
