/*
 * Refreshes the presenter's full version overlay each time the full version state changes.
 */
package zentavel

import fullversion.FullVersionManager

class CellWallpaperListener(
    private val presenter: ZentaVelPresenter
) : FullVersionManager.FullVersionListener {

    override fun onChanged() {
        presenter.updateFullVersionState()
    }
}
