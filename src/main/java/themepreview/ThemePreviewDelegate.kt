/*
 * Gives RecyclerView a row type for ThemePreviewViewModel items, each a full-width
 * ThemePreviewView inside a ThemePreviewHolder. Binding passes no item data. The view takes its
 * colour when attached to the window and opens the theme picker when tapped, so a recycled row
 * needs no rebinding.
 */
package themepreview

import android.view.ViewGroup
import app.theme.preview.ThemePreviewViewModel
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ThemePreviewDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Only ThemePreviewViewModel items get this view type.
        return item is ThemePreviewViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ThemePreviewView(parent.context)
        // The view is built in code, so its size as a row is set here.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ThemePreviewHolder(view)
    }

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, items: MutableList<Any>) {
        // The cast throws ClassCastException if a holder made by another delegate arrives here.
        val themePreviewHolder = holder as ThemePreviewHolder
        // ThemePreviewView ne gère rien
        // tout est géré via lifecycle attach/detach dans la View
    }

    // ---------------- Holder ----------------

    class ThemePreviewHolder(
        view: ThemePreviewView
    ) : RecyclerView.ViewHolder(view)
}
