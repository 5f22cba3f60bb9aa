/*
 * On each page change, recomputes the video view's visibility first and then its playback state;
 * reselecting the current page does nothing.
 */
package app.video

import app.navigation.PageNavigator
import drawermenu.MenuEntry

/**
 * Listener to handle page changes.
 *
 */
class PageChangeListener(private val presenter: VideoViewPresenter) : PageNavigator.PageListener {
    override fun onPageChanged(previousPage: MenuEntry) {
        presenter.updateVisibility()
        presenter.updateViewState()
    }

    override fun onPageReselected() {}
}
