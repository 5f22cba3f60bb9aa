/*
 * Re-evaluates the presenter's visibility whenever the full-version state changes.
 */
package profilefavorite

import fullversion.FullVersionManager

class FullVersionListener(
    val presenter: ProfileFavoriteRowPresenter
) : FullVersionManager.FullVersionListener {

    override fun onChanged() {
        presenter.updateVisibility()
    }
}
