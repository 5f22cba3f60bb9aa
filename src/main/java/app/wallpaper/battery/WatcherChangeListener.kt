/*
 * Rechecks overlay visibility whenever the full-version state reported by FullVersionManager
 * changes.
 */
package app.wallpaper.battery

import fullversion.FullVersionManager

class WatcherChangeListener(
    private val presenter: ZentaVelPresenter
) : FullVersionManager.FullVersionListener {
    override fun onChanged() {
        presenter.updateValmeVelVisibility()
    }
}
