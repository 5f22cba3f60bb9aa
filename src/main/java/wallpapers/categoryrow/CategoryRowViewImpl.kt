/*
 * Maps the presenter's calls onto CategoryRowView's title, button and cell adapter.
 */
package wallpapers.categoryrow

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal class CategoryRowViewImpl(private val view: CategoryRowView) : CategoryRowViewContract {

  /**
   * Color arguments are resource ids, and each setter turns them into a color int through the
   * view's context before applying them.
   */
  override fun setTitleColor(@ColorRes colorResId: Int) {
    val color = ContextCompat.getColor(view.context, colorResId)
    view.titleView.setTextColor(color)
  }

  override fun setTitle(text: String) {
    view.titleView.text = text
  }

  override fun setButtonTextColor(@ColorRes colorResId: Int) {
    val color = ContextCompat.getColor(view.context, colorResId)
    view.buttonView.setTextColor(color)
  }

  /**
   * Replaces the adapter's whole list and redraws every cell, so the caller must pass the full
   * merged list each time.
   */
  override fun setContents(contents: ArrayList<CategoryItem>) {
    val adapter = view.contentAdapter
    adapter.items = contents
    adapter.notifyDataSetChanged()
  }

  override fun setButtonColor(@ColorRes colorResId: Int) {
    val color = ContextCompat.getColor(view.context, colorResId)
    val buttonView = view.buttonView
    buttonView.setBorderTextViewStrokeColor(color)
    buttonView.setBorderTextViewBackgroundRippleColor(color)
  }
}
