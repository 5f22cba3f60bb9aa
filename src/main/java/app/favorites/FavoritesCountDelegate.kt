/*
 * Adapter delegate that claims FavoritesCountViewModel items and creates a full-width, wrap-height
 * FavoritesCountView for each. Binding sets no data, because the view fills itself through its own
 * user action once it is attached.
 */
package app.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FavoritesCountDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

  class FavoritesCountViewHolder(view: FavoritesCountView) : RecyclerView.ViewHolder(view)

  override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    /**
     * The cast throws ClassCastException if a holder created by another delegate is passed here.
     */
    viewHolder as FavoritesCountViewHolder
  }

  override fun isForViewType(model: Any, items: MutableList<Any>, position: Int): Boolean = model is FavoritesCountViewModel

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = FavoritesCountView(parent.context).apply {
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    return FavoritesCountViewHolder(view)
  }
}
