/*
 * Adapter delegate that claims ReconnectTask items and creates full-width ActionView rows for
 * them.
 */
package app.themeview2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegates.AdapterDelegate

class ActionAdapterDelegate : AdapterDelegate() {
    /**
     * Only ReconnectTask items get this delegate; the items list is not consulted.
     */
    override fun isForViewType(item: Any, items: MutableList<*>): Boolean {
        return item is ReconnectTask
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = ActionView(context)
        // Width matches the RecyclerView, and height wraps the inflated content.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ActionViewHolder(view)
    }

    override fun onBindViewHolder(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val holder = viewHolder as ActionViewHolder
    }

    class ActionViewHolder(view: ActionView) : RecyclerView.ViewHolder(view)
}
