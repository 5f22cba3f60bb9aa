/*
 * Adapter delegate for a list of mixed models that claims ThemedTextViewModel entries and shows
 * each one as a ThemedTextView row that spans the full width and wraps its height.
 */
package texttheme

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import wallpaper.theme.ThemedTextViewModel

class ThemedTextDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    /**
     * Claims only ThemedTextViewModel models.
     */
    override fun isForViewType(o: Any, items: MutableList<Any>, position: Int): Boolean {
        return o is ThemedTextViewModel
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets a new view; a recycled holder keeps its view along with that view's
        // presenter.
        return ThemedTextViewHolder(ThemedTextView(viewGroup.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // Nothing is bound from the model; the view takes its text color from the theme once
        // attached to a window.
        viewHolder as ThemedTextViewHolder
    }


    class ThemedTextViewHolder(viewHolder: ThemedTextView) : RecyclerView.ViewHolder(viewHolder)

}
