/*
 * Lets a delegation-based RecyclerView adapter show ProfileLinkRowViewModel items as
 * ProfileLinkRowView rows. isForViewType claims those items. onCreateViewHolder builds a
 * full-width row. On bind the item goes to the row, which passes it to its user action.
 */
package profilelink

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class ProfileLinkRowAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Rows fill the list's width and wrap their content height; run passes the configured row
     * straight into the holder constructor.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup) =
            ProfileLinkRowView(viewGroup.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }.run(::ProfileLinkRowViewHolder)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is ProfileLinkRowViewModel

    /**
     * The casts hold because isForViewType accepts only ProfileLinkRowViewModel and
     * onCreateViewHolder builds only ProfileLinkRowViewHolder; binding a recycled row replaces its
     * model.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        item as ProfileLinkRowViewModel
        (holder as ProfileLinkRowViewHolder).viewHolder.setViewModel(item)
    }

    class ProfileLinkRowViewHolder(
        val viewHolder: ProfileLinkRowView
    ) : RecyclerView.ViewHolder(viewHolder)
}
