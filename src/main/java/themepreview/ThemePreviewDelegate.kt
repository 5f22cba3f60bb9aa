package themepreview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate

class ThemePreviewDelegate : AdapterDelegate<Any>() {

    override fun isForViewType(item: Any, items: List<Any>): Boolean {
        // Only ReconnectTask items get this view type.
        return item is ReconnectTask
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ThemePreviewView(parent.context)
        // Full width, with height taken from the inflated content.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ThemePreviewHolder(view)
    }

    override fun bindViewHolder(
        item: Any,
        holder: RecyclerView.ViewHolder,
        items: List<Any>
    ) {
        // Nothing is bound per item. The text color is set on attach and updated by the theme
        // listener.
        val themePreviewHolder = holder as ThemePreviewHolder
        // ThemePreviewView ne gère rien
        // tout est géré via lifecycle attach/detach dans la View
    }

    // ---------------- Holder ----------------

    class ThemePreviewHolder(
        view: ThemePreviewView
    ) : RecyclerView.ViewHolder(view)
}
