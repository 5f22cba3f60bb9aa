/*
 * RecyclerView adapter delegate that claims items of type SettingViewModel and creates a
 * SettingItemView holder for them. The row gets its colors and checked state through its own
 * presenter when it is attached to the window.
 */
package app.settings.ui

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SettingDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    /**
     * Thin holder that only wraps the row view.
     */
    class SettingViewHolder(
        view: SettingItemView
    ) : RecyclerView.ViewHolder(
        view
    )

    override fun onCreateViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder {

        val context = viewGroup.context

        val view = SettingItemView(
            context = context
        )
        /**
         * -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so each row spans the list and
         * sizes to its content.
         */
        val layoutParams =
            RecyclerView.LayoutParams(
                -1,
                -2
            )
        view.layoutParams = layoutParams
        return SettingViewHolder(view)
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Only SettingViewModel items are rendered with this delegate.
        return item is SettingViewModel
    }

    override fun onBindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        viewHolder as SettingViewHolder
    }
}
