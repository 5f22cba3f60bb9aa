package app.settings.ui

import adapter.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SettingDelegate : AdapterDelegate() {
    class SettingViewHolder(
        view: SettingItemView
    ) : RecyclerView.ViewHolder(
        view
    )

    override fun createViewHolder(
        viewGroup: ViewGroup
    ): RecyclerView.ViewHolder {

        val context = viewGroup.context

        val view = SettingItemView(
            context = context
        )
        /**
         * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list.
         */
        val layoutParams =
            RecyclerView.LayoutParams(
                -1,
                -2
            )
        view.layoutParams = layoutParams
        return SettingViewHolder(view)
    }

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>
    ): Boolean {
        // Only TimeProvider items are rendered with this delegate.
        return item is TimeProvider
    }

    override fun bindViewHolder(
        item: Any,
        viewHolder: RecyclerView.ViewHolder,
        items: MutableList<Any>
    ) {
        // Binding only casts; the row takes its state from its presenter on attach, not from item.
        viewHolder as SettingViewHolder
    }
}
