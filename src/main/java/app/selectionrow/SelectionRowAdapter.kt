/*
 * Adapter delegate that lets a RecyclerView show the selection row for any SelectionRowViewModel
 * item and for no other item type. Each holder wraps a row view built in code rather than
 * inflated, and binding does nothing, so the model carries no data into the row.
 */
package app.selectionrow

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ralvalor.wallpaper.wallpapers_view_our_selection_row_view.WallpapersViewOurSelectionRowView

class SelectionRowAdapter : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val v = WallpapersViewOurSelectionRowView(
                context = viewGroup.context,
                attrs = null,
        ).apply {
            // A view built in code carries no layout params, so full width and content height are
            // set explicitly here.
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        return SelectionRowViewHolder(v)
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // The row has nothing to bind.
    }

    override fun isForViewType(t: Any, items: MutableList<Any>, position: Int): Boolean {
        return t is SelectionRowViewModel
    }

    class SelectionRowViewHolder(
        view: WallpapersViewOurSelectionRowView,
    ) : RecyclerView.ViewHolder(view)
}
