/*
 * Forwards each ValmeVel change notification to the presenter's onValmeVelChanged.
 */
package wallpaper.list

import valmevel.ValmeVelCurrentManager

class PresenterWallpaperChangeListener(
    private val presenter: WallpaperListPresenter,
) : ValmeVelCurrentManager.OnChangedListener {
    override fun onChanged() {
        presenter.onValmeVelChanged()
    }
}
