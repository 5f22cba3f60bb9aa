/*
 * Re-syncs the row's visibility with isDev() whenever the dev-mode store reports a change.
 */
package settings.item

import devmode.DevModeStore

class DeveloperModeListener(private val presenter: SettingsRowPresenter) : DevModeStore.Listener {
    override fun onChanged() {
        presenter.view.setVisible(presenter.developerModeManager.isDev())
    }
}
