package profilelink

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.b_2

internal class ProfileLinkRowAdapterDelegate : b_2() {

    /**
     * Each row is full width and wraps its content height inside the RecyclerView.
     */
    override fun c(viewGroup: ViewGroup) =
            ProfileLinkRowView(viewGroup.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }.run(::ProfileLinkRowViewHolder)

    /**
     * Accepts exactly the items that are ProfileLinkRowViewModel.
     */
    override fun d(
        item: Any,
        items: List<Any?>
    ): Boolean = item is ProfileLinkRowViewModel

    override fun e(
        item: Any,
        holder: RecyclerView.ViewHolder,
        items: List<Any>
    ) {
        // These casts depend on d accepting only ProfileLinkRowViewModel items and c building a
        // ProfileLinkRowViewHolder.
        item as ProfileLinkRowViewModel
        (holder as ProfileLinkRowViewHolder).viewHolder.setViewModel(item)
    }

    class ProfileLinkRowViewHolder(
        val viewHolder: ProfileLinkRowView
    ) : RecyclerView.ViewHolder(viewHolder)
}
