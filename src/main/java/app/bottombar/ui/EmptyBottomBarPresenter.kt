/*
 * Presenter that ignores taps, attach and detach. The factory uses it when the view is in edit
 * mode.
 */
package app.bottombar.ui

import drawermenu.MenuEntry

class EmptyBottomBarPresenter : BottomBarPresenter {

    override fun onPageSelected(mainActivityPage: MenuEntry) {

    }

    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }
}
