/*
 * Operations a presenter uses to update the favorites view; colors arrive as color resource ids,
 * not as resolved color values.
 */
package app.favorites

import androidx.annotation.ColorRes

interface FavoritesView {
  fun setVisible(visible: Boolean)

  fun setCountTextColor(@ColorRes colorRes: Int)

  fun setContentIds(contentIds: List<String>)

  fun setButtonTextColor(@ColorRes colorRes: Int)

  fun setBorderColor(@ColorRes colorRes: Int)
}
