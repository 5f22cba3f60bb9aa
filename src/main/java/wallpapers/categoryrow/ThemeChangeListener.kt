/*
 * Applies the current theme's title color, button text color and button stroke color to the
 * presenter's view again each time the theme provider reports a change.
 */
package wallpapers.categoryrow

import app.theme.selection.ThemeResourcesProvider

/** The [ThemeResourcesProvider] listener implementation for theme changes. */
internal class ThemeChangeListener(private val presenter: WallpapersViewCategoryPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {

  override fun onThemeChanged() {
    val themeResources = presenter.themeManager.currentResources
    val view = presenter.view
    view.setTitleColor(themeResources.primaryTextColor)
    view.setButtonTextColor(themeResources.accentColor)
    view.setButtonColor(themeResources.accentStrokeColor)
  }
}
