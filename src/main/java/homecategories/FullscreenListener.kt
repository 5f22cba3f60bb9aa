/*
 * Reacts to fullscreen changes by showing the presenter's view only when not fullscreen, without
 * rebinding its categories.
 */
package homecategories

import observable.bools.BoolObservable

class FullscreenListener(
    val presenter: ContentPresenter
) : BoolObservable.Listener {

    override fun onChanged() {
        val isViewVisible = !presenter.homeFullscreenManager.getValue()
        presenter.view.setVisible(visible = isViewVisible)
    }
}
