/*
 * Adapter delegate that lets a RecyclerView show SettingsRowViewModel items as SettingsRowView
 * rows; each row builds its own presenter when attached, so binding takes nothing from the item.
 */
package settings.item

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SettingsRowDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        return SettingsRowViewHolder(SettingsRowView(context).apply {
            // The row spans the list's full width, and its height follows the inflated row
            // content.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })
    }

    /**
     * Claims only SettingsRowViewModel items; this delegate is never used for any other item type.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is SettingsRowViewModel

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        with(holder as SettingsRowViewHolder) {
            // NO-OP
        }
    }

    class SettingsRowViewHolder(view: SettingsRowView) : RecyclerView.ViewHolder(view)
}
