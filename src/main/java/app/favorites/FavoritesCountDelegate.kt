package app.favorites

import adapters.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FavoritesCountDelegate : AdapterDelegate() {

  class FavoritesCountViewHolder(view: FavoritesCountView) : RecyclerView.ViewHolder(view)

  override fun onBindViewHolder(model: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<*>) {
    /**
     * Nothing to bind: the view loads its own data when attached.
     */
    viewHolder as FavoritesCountViewHolder
  }

  override fun isForViewType(model: Any, payloads: List<*>): Boolean = model is FavoritesCountViewModel

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = FavoritesCountView(parent.context).apply {
      // Height wraps content so the row collapses when set GONE.
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    return FavoritesCountViewHolder(view)
  }
}
