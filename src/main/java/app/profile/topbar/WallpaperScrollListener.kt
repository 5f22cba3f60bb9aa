/*
 * Recomputes the top bar's alpha whenever the observed scroll value changes.
 */
package app.profile.topbar

import app.observable.ObservableInt

class WallpaperScrollListener(
    val presenter: TopBarPresenter
) : ObservableInt.OnChangedListener {

    override fun onChanged() {
        presenter.updateAlpha()
    }
}
