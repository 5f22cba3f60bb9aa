/*
 * Reacts to developer-mode changes by reading isDev() from the presenter's store and showing or
 * hiding its screen.
 */
package app.devsettings

import devmode.DevModeStore

internal class DeveloperModeListener(private val presenter: DeveloperSettingsPresenter): DevModeStore.Listener {
    override fun onChanged() {
        val manager = presenter.developerModeManager
        val screen = presenter.screen
        val modeActivated = manager.isDev()
        screen.setVisible(modeActivated)
    }
}
