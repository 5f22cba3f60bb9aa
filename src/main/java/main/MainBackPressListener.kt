/*
 * Handles back presses on the main screen. It first pops the wallpaper list stack, then sends the
 * profile page back to home, and otherwise returns false so the press is not consumed here.
 */
package main

import app.backpress.BackPressHandler
import drawermenu.MenuEntry

internal class MainBackPressListener(private val mainComponent: MainComponent) : BackPressHandler.BackPressListener(1) {

    override fun handle(): Boolean {
        val mainComponent = mainComponent
        val same = mainComponent.wallpaperListViewManager
        if (same.peek() != null) {
            same.pop()
            return true
        }
        val mainActivityPageCurrentManager = mainComponent.mainActivityPageCurrentManager
        if (mainActivityPageCurrentManager.getPage() != MenuEntry.PROFILE) {
            return false
        } else {
            val listManager = mainComponent.mainActivityPageCurrentManager
            listManager.setPage(MenuEntry.HOME)
            return true
        }
    }
}
