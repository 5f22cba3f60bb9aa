/*
 * Shows the ringtone list only while the current page is RINGTONES, rechecking on every page
 * change.
 */
package ringtone3

import app.navigation.PageNavigator
import drawermenu.MenuEntry

internal class PageChangeListener(
    private val presenter: RingtonePresenter
) : PageNavigator.PageListener {

    override fun onPageChanged(
        oldEntry: MenuEntry
    ) {
        // oldEntry is not used; visibility follows the navigator's current page.
        val isRingtones = presenter.mainPageManager.getPage() == MenuEntry.RINGTONES
        presenter.ringtoneView.setVisible(isRingtones)
    }

    override fun onPageReselected() {}
}
