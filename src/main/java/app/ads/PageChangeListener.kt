/*
 * On each page change that lands on HOME, advances the owner's page counter and shows the review
 * prompt when the advance returns 0; reselection is ignored.
 */
package app.ads

import app.navigation.PageNavigator.PageListener
import drawermenu.MenuEntry

internal class PageChangeListener(private val owner: ReviewPromptManager) : PageListener {

    override fun onPageChanged(previousPage: MenuEntry) {
        if (owner.pageManager.getPage() != MenuEntry.HOME) {
            return
        }

        if (owner.advancePageCounter() == 0) {
            owner.showPrompt()
        }
    }

    override fun onPageReselected() = Unit
}
