/*
 * Contract between the bar view and its logic: window attach and detach hooks, plus the entry
 * point for a tab tap.
 */
package app.bottombar.ui

import drawermenu.MenuEntry

interface BottomBarPresenter {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()

    fun onPageSelected(mainActivityPage: MenuEntry)

}
