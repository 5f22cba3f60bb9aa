/*
 * Connects the theme toggle view to theme state. bind subscribes to theme changes and paints the
 * current colors, and unbind drops that subscription. Each select call logs the choice, stores the
 * mode, then has the view tell its delegate.
 */
package app.themeview

import app.analytics.WallpaperEventTracker
import app.theme.selection.ThemeResourcesProvider
import app.theme2.ThemeMode
import app.theme2.ThemeStore

internal class ThemePresenterImpl(
    val viewUpdater: ThemeViewUpdater,
    val eventManager: WallpaperEventTracker,
    val themeManager: ThemeResourcesProvider,
    val themeSelectionManager: ThemeStore
) : ThemePresenter {

    override fun bind() {
        themeManager.addListener(themeListener)
        // Painting right after subscribing shows the theme already in effect before any change
        // event arrives.
        val colors = themeManager.currentResources
        viewUpdater.setBackgroundColor(colors.backgroundColor)
        viewUpdater.setTextColor(colors.textColor)
    }

    override fun selectSystem() {
        eventManager.onThemeModeSelected(WallpaperEventTracker.ThemeMode.SYSTEM)
        themeSelectionManager.setMode(ThemeMode.SYSTEM)
        viewUpdater.notifyClosed()
    }

    override fun selectLight() {
        eventManager.onThemeModeSelected(WallpaperEventTracker.ThemeMode.LIGHT)
        themeSelectionManager.setMode(ThemeMode.LIGHT)
        viewUpdater.notifyClosed()
    }

    override fun selectDark() {
        eventManager.onThemeModeSelected(WallpaperEventTracker.ThemeMode.DARK)
        themeSelectionManager.setMode(ThemeMode.DARK)
        viewUpdater.notifyClosed()
    }

    override fun unbind() {
        themeManager.removeListener(themeListener)
    }

    /**
     * Initialized during construction despite its position, so it exists before bind runs; the
     * same instance is added and removed.
     */
    private val themeListener = ThemeChangeListener(this)
}
