package devsettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate

class DevModeCardDelegate : AdapterDelegate<Any>() {

    override fun isForViewType(item: Any, items: List<Any>): Boolean {
        return item is DevModeItem
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DevModeCardView(parent.context)
        // Full width, with height from the block's content.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return DevModeCardHolder(view)
    }

    override fun bindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        items: List<Any>
    ) {
        // Nothing depends on the item. Colors and subtitle come from the presenter on attach.
        val devModeHolder = holder as DevModeCardHolder
    }

    // ---------------- Holder ----------------

    class DevModeCardHolder(
        view: DevModeCardView
    ) : RecyclerView.ViewHolder(view)
}
