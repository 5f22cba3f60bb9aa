/*
 * Adapter delegate for a list of mixed models that claims ThemedCardViewModel entries and shows
 * each one as a ThemedCardView row.
 */
package cardtheme

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ThemedCardDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    /**
     * Claims only ThemedCardViewModel models.
     */
    override fun isForViewType(o: Any, items: MutableList<Any>, position: Int): Boolean {
        return o is ThemedCardViewModel
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Each new holder gets its own view, which spans the list's width and wraps its own
        // height.
        return ThemedCardViewHolder(ThemedCardView(viewGroup.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, list: MutableList<Any>) {
        // Only the holder type is cast here; the model carries no data into the view, which takes
        // its colors from the theme once attached to a window.
        viewHolder as ThemedCardViewHolder
    }


    class ThemedCardViewHolder(viewHolder: ThemedCardView) : RecyclerView.ViewHolder(viewHolder)

}
