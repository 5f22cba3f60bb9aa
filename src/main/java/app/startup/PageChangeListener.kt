package app.startup

import app.navigation.PageNavigator
import drawermenu.MenuEntry

/** Listener class for page navigation events. */
class PageChangeListener(private val owner: StartupController) : PageNavigator.PageListener {
    /** Callback function for when the page changes. */
    override fun onPageChanged(previousPage: MenuEntry) {
        // The current page decides playback, so every page change re-evaluates it.
        owner.updateAudioPlayback()
    }

    /** Dummy callback function for when the page is reselected. */
    override fun onPageReselected() {}
}
