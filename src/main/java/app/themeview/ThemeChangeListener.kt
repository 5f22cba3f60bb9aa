/*
 * Repaints a ThemePresenterImpl's view whenever the theme provider reports a change, reading the
 * current resources and passing their background and text colors to the presenter's
 * ThemeViewUpdater.
 */
package app.themeview

import app.theme.selection.ThemeResourcesProvider

            internal class ThemeChangeListener(private val presenter: ThemePresenterImpl) : ThemeResourcesProvider.ThemeChangeListener {
                override fun onThemeChanged() {
                    val presenter = this.presenter
                    val colors = presenter.themeManager.currentResources
                    presenter.viewUpdater.setBackgroundColor(colors.backgroundColor)
                    presenter.viewUpdater.setTextColor(colors.textColor)
                }
            }
