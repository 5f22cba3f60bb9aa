/*
 * Forwards each full-version change to the presenter, which recomputes overlay visibility.
 */
package app.wallpaper.cell

import fullversion.FullVersionManager

internal class FullVersionListener(private val owner: ZentaVelPresenter) :
    FullVersionManager.FullVersionListener {

    override fun onChanged() {
        owner.updateVisibility()
    }
}
