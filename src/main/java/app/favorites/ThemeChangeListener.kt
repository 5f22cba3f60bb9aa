/*
 * On a theme change, fetches the current theme resources and reapplies the label, button text and
 * button border colors to the presenter's view, the same steps as at attach.
 */
package app.favorites

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(private val presenter: FavoritesPresenter) : ThemeResourcesProvider.ThemeChangeListener {

  override fun onThemeChanged() {
    val resources = presenter.themeManager.getCurrentResources()
    presenter.view.apply {
      setCountTextColor(resources.textColor)
      setButtonTextColor(resources.buttonTextColor)
      setBorderColor(resources.buttonBorderColor)
    }
  }
}
