/*
 * Implements FavoritesView by writing directly to the child views and adapter of a
 * FavoritesCountView, resolving each color resource id against that view's context.
 */
package app.favorites

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import profilefavorite.ProfileFavoriteRowViewModel

class FavoritesViewBinder(
  private val view: FavoritesCountView
) : FavoritesView {

  override fun setVisible(visible: Boolean) {
    // GONE hides the divider together with the view and releases their layout space.
    view.divider.visibility = if (visible) View.VISIBLE else View.GONE
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun setCountTextColor(@ColorRes colorRes: Int) {
    val color = ContextCompat.getColor(view.context, colorRes)
    view.label.setTextColor(color)
  }

  override fun setContentIds(contentIds: List<String>) {
    // Each row gets the full id list plus its own index. For example, ids [a, b] yield the models
    // (list, 0) and (list, 1), while an empty list clears the strip.
    val viewModels = contentIds.mapIndexed { index, _ -> ProfileFavoriteRowViewModel(contentIds, index) }
    view.adapter.items = viewModels
    // Rebinds every row, since no per-item difference is computed.
    view.adapter.notifyDataSetChanged()
  }

  override fun setButtonTextColor(@ColorRes colorRes: Int) {
    val color = ContextCompat.getColor(view.context, colorRes)
    view.button.setTextColor(color)
  }

  override fun setBorderColor(@ColorRes colorRes: Int) {
    val color = ContextCompat.getColor(view.context, colorRes)
    // The same color is used for both the stroke and the ripple.
    view.button.setBorderTextViewStrokeColor(color)
    view.button.setBorderTextViewBackgroundRippleColor(color)
  }
}
