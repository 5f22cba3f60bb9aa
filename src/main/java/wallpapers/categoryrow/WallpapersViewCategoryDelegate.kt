/*
 * Lets a list adapter show each WallpapersViewCategoryRow item as a full-width CategoryRowView.
 * isForViewType accepts only rows, onCreateViewHolder builds the view, and onBindViewHolder hands
 * the row to it.
 */
package wallpapers.categoryrow

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class WallpapersViewCategoryDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val context = parent.context
    val rowView = CategoryRowView(context)
    rowView.layoutParams =
        RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return RowViewHolder(rowView)
  }

  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    return item is WallpapersViewCategoryRow
  }

  /**
   * The casts hold because isForViewType accepts only rows, and rebinding a recycled holder with
   * an equal row leaves its view unchanged because the presenter skips equal rows.
   */
  override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    val rowHolder = holder as RowViewHolder
    val row = item as WallpapersViewCategoryRow
    rowHolder.rowView.setWallpapersViewCategoryRow(row)
  }

  class RowViewHolder(val rowView: CategoryRowView) : RecyclerView.ViewHolder(rowView)
}
