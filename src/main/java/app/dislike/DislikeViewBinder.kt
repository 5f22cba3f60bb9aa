/*
 * View-side operations the presenter needs: theming and adding reason item views.
 */
package app.dislike

import app.dislike2.DislikeItemView
import dislike.Theme

internal interface DislikeViewBinder {
  fun applyTheme(theme: Theme)
  fun addItemView(itemView: DislikeItemView)
}
