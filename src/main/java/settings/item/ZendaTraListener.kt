/*
 * Moves the row's switch to the stored touch setting whenever that setting changes.
 */
package settings.item

import app.zendatra.ZendaTraSettings

class ZendaTraListener(private val presenter: SettingsRowPresenter) : ZendaTraSettings.TouchChangeListener {
    override fun onChanged() {
        presenter.view.setChecked(presenter.zendaTraEnableManager.isTouchEnabled())
    }
}
