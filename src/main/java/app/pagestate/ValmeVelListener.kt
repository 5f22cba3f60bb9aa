/*
 * Watches page navigation for its owner. The first time the current page is BATTERY_WATCHER, it
 * sets the owner's flag, persists it and notifies the owner's listeners.
 */
package app.pagestate

import app.navigation.PageNavigator
import drawermenu.MenuEntry

class ValmeVelListener(
    private val owner: PageSelectionStateImpl
) : PageNavigator.PageListener {

    override fun onPageChanged(previousPage: MenuEntry) {
        val navigator = owner.pageManager
        // Tests the page now shown, not previousPage.
        if (navigator.getPage() == MenuEntry.BATTERY_WATCHER) {
            owner.initialize()
            // Only the first visit, when the flag goes from false to true, writes and notifies;
            // later visits change nothing.
            if (!owner.selectedOnce) {
                owner.selectedOnce = true
                // apply() updates the preferences in memory at once and writes to disk in the
                // background.
                owner.preferences.edit().putBoolean(PageSelectionStateImpl.PAGE_BEEN_SELECTED_ONCE_LIFETIME, owner.selectedOnce).apply()
                for (listener in owner.listeners) {
                    listener.onChanged()
                }
            }
        }
    }

    override fun onPageReselected() {}
}
