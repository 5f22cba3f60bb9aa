/*
 * Holds the current menu page, starting at MenuEntry.HOME, and passes page events to registered
 * listeners, each added at most once.
 */
package app.navigation

import drawermenu.MenuEntry

class PageNavigatorImpl : PageNavigator {

    private var page: MenuEntry? = null

    private val listeners = ArrayList<PageNavigator.PageListener>()


    init {
        page = MenuEntry.HOME
    }

    /**
     * The page is set to HOME in init and only ever replaced by a non-null entry, so the assertion
     * holds.
     */
    override fun getPage() = page!!

    override fun addListener(listener: PageNavigator.PageListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun setPage(page: MenuEntry) {

        val oldPage = this.page
        // Identity check: picking the current entry again, e.g. HOME while on HOME, fires
        // onPageReselected instead and leaves the page as it is.
        if (oldPage === page) {
            for (sub in listeners) {
                sub.onPageReselected()
            }
            return
        }
        this.page = page
        for (sub in listeners) {
            sub.onPageChanged(page)
        }
    }

    override fun removeListener(listener: PageNavigator.PageListener) {
        listeners.remove(listener)
    }
}
