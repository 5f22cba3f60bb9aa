/*
 * Gives RecyclerView a row type for DevModeCardViewModel items. Each matching item gets a new
 * DevModeCardView inside a DevModeCardHolder, full width and as tall as its content. Binding
 * copies nothing from the item, because the card builds its own presenter and updates itself on
 * window attach and detach.
 */
package devsettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DevModeCardDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is DevModeCardViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DevModeCardView(parent.context)
        // The view is built in code rather than inflated into the parent, so its row size is set
        // here.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return DevModeCardHolder(view)
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        // The cast throws ClassCastException if a holder made by another delegate reaches this
        // one.
        val devModeHolder = holder as DevModeCardHolder
    }

    // ---------------- Holder ----------------

    class DevModeCardHolder(
        view: DevModeCardView
    ) : RecyclerView.ViewHolder(view)
}
