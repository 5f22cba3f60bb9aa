/*
 * Supplies RecyclerView rows for ThemedTextViewModel items, each a ThemedTextView spanning the
 * parent's width and wrapping its height. Binding sets nothing, since the view follows the theme
 * through its own attach and detach hooks.
 */
package wallpaper.theme

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter Delegate, for a [ThemedTextView].
 */
class ThemedAdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val context = viewGroup.context
        val fakeView = ThemedTextView(context)
        fakeView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return ThemedViewHolder(fakeView)
    }

    /**
     * Only items that are ThemedTextViewModel instances are claimed, and the position and item
     * list are not consulted.
     */
    override fun isForViewType(o: Any, items: MutableList<Any>, position: Int): Boolean =
        o is ThemedTextViewModel

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // Nothing to bind: the text color follows the theme on its own.
        viewHolder as ThemedViewHolder
    }

    private class ThemedViewHolder(view: ThemedTextView) : RecyclerView.ViewHolder(view)
}
