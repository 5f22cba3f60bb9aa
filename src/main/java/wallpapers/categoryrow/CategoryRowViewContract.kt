package wallpapers.categoryrow

import androidx.annotation.ColorRes

/** The contract to represent [CategoryRowView]. */
internal interface CategoryRowViewContract {

  /**
   * Color setters take resource ids, and implementations resolve them to colors.
   */
  fun setTitleColor(@ColorRes colorResId: Int)

  /** @param text The title of category row. */
  fun setTitle(text: String)

  fun setButtonTextColor(@ColorRes colorResId: Int)

  fun setContents(contents: ArrayList<CategoryItem>)

  fun setButtonColor(@ColorRes colorResId: Int)
}
