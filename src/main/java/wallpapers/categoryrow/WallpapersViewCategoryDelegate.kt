package wallpapers.categoryrow

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import j7.AdapterDelegate

internal class WallpapersViewCategoryDelegate : AdapterDelegate() {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val context = parent.context
    val rowView = CategoryRowView(context)
    // Full width and wrapping height, so each row spans the list and sizes to its cells.
    rowView.layoutParams =
        RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return RowViewHolder(rowView)
  }

  override fun isForViewType(item: Any, items: List<Any>): Boolean {
    return item is WallpapersViewCategoryRow
  }

  override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    // These casts hold because isForViewType accepts only WallpapersViewCategoryRow items and
    // onCreateViewHolder always builds a RowViewHolder.
    val rowHolder = holder as RowViewHolder
    val row = item as WallpapersViewCategoryRow
    rowHolder.rowView.setWallpapersViewCategoryRow(row)
  }

  class RowViewHolder(val rowView: CategoryRowView) : RecyclerView.ViewHolder(rowView)
}
