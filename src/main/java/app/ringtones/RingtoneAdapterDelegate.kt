/*
 * Adapter delegate that renders each ringtone header item as a full-width, horizontally scrolling
 * ringtone list view, which fills itself once attached to a window.
 */
package app.ringtones

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RingtoneAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var ringtoneListView = RingtoneListView(parent.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        ringtoneListView.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return RingtoneViewHolder(ringtoneListView)
    }

    /**
     * Claims every RingtoneHeaderViewModel, whatever its position in the list.
     */
    override fun isForViewType(item: Any, list: MutableList<Any>, position: Int): Boolean {
        return item is RingtoneHeaderViewModel
    }

    /**
     * The cast fails for any holder not made by onCreateViewHolder.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Nothing to bind; the list view loads its own content.
        with(holder as RingtoneViewHolder) {

        }
    }

    /**
     * Holds the ringtone list view as its item view.
     */
    class RingtoneViewHolder(ringtoneListView: RingtoneListView) : RecyclerView.ViewHolder(ringtoneListView)

}
