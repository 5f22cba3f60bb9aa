/*
 * Drives one settings row by keeping its colors, switch state and visibility in step with the
 * theme, touch and dev-mode stores, and by writing user toggles back to the touch setting. The
 * three listener objects are registered on attach and removed on detach, and each one pushes fresh
 * values from its store into the view when that store notifies it.
 */
package settings.item

import app.theme.selection.ThemeResourcesProvider
import app.zendatra.ZendaTraSettings
import devmode.DevModeStore

class SettingsRowPresenter(
    val view: RowView,
    val developerModeManager: DevModeStore,
    val themeManager: ThemeResourcesProvider,
    val zendaTraEnableManager: ZendaTraSettings
): UserAction {
    val developerModeListener = DeveloperModeListener(this)
    val themeListener = ThemeListener(this)
    val zendaTraListener = ZendaTraListener(this)

    override fun onToggleClicked() {
        val currentValue = zendaTraEnableManager.isTouchEnabled()
        zendaTraEnableManager.setTouchEnabled(!currentValue)
    }

    override fun onToggleChanged(checked: Boolean) {
        zendaTraEnableManager.setTouchEnabled(checked)
    }

    override fun onAttachedToWindow() {
        developerModeManager.addListener(developerModeListener)
        themeManager.addListener(themeListener)
        zendaTraEnableManager.addListener(zendaTraListener)

        // Initial state is pushed here, because the listeners react only when a store notifies
        // them.
        val colors = themeManager.getCurrentResources()
        view.setTextColor(colors.textColor)
        view.setCardColor(colors.backgroundColor)
        view.setChecked(zendaTraEnableManager.isTouchEnabled())
        view.setVisible(developerModeManager.isDev())
    }

    override fun onDetachedFromWindow() {
        developerModeManager.removeListener(developerModeListener)
        themeManager.removeListener(themeListener)
        zendaTraEnableManager.removeListener(zendaTraListener)
    }
}
