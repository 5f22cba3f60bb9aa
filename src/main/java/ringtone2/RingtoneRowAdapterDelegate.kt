/*
 * Lets an AdapterDelegates list show RingtoneRowViewModel items as RingtoneRowView rows:
 * isForViewType claims them, onCreateViewHolder builds a full-width row, and onBindViewHolder
 * hands the model to the view, whose presenter does the rest.
 */
package ringtone2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RingtoneRowAdapterDelegate: AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(content: Any, items: MutableList<Any>, position: Int): Boolean {
        return content is RingtoneRowViewModel
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val view = RingtoneRowView(context)
        // Width fills the RecyclerView and height wraps the inflated row layout.
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return RingtoneRowViewHolder(view)
    }

    override fun onBindViewHolder(content: Any, viewHolder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        // Only RingtoneRowViewModel items reach here because of isForViewType; the cast
        // smart-casts content for the call below.
        content as RingtoneRowViewModel
        val viewHolder = viewHolder as RingtoneRowViewHolder
        viewHolder.view.setRingtoneRowViewModel(content)
    }

    class RingtoneRowViewHolder(
        val view: RingtoneRowView,
    ): RecyclerView.ViewHolder(view)
}
