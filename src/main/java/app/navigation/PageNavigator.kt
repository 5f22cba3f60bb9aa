/*
 * Contract for tracking the current menu page, with listeners told when the page changes or when
 * the same page is picked again.
 */
package app.navigation

import drawermenu.MenuEntry

interface PageNavigator {

    fun getPage(): MenuEntry
    fun addListener(listener: PageNavigator.PageListener)
    fun setPage(page: MenuEntry)
    fun removeListener(listener: PageNavigator.PageListener)

    interface PageListener {
        fun onPageChanged(page: MenuEntry)
        fun onPageReselected()
    }
}
