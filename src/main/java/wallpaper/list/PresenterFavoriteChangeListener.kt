/*
 * Shows the view's indicator only while the presenter's themeManager value is false, re-reading it
 * on each change.
 */
package wallpaper.list

import observable.bools.BoolObservable

class PresenterFavoriteChangeListener(
    private val presenter: WallpaperListPresenter
) : BoolObservable.Listener {

    override fun onChanged() {
        val favorite = presenter.themeManager.getValue()
        presenter.view.setIndicatorVisible(!favorite)
    }

}
