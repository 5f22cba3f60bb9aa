/*
 * Recomputes the owner's top-bar alpha each time the selection model reports a change.
 */
package app.ringtone.topbar

import ui.selection.SelectionModel

internal class ScrollChangeForwarder(
    private val owner: RingtoneTopBarLifecycle,
) : SelectionModel.SelectionListener {
    override fun onChanged() {
        owner.updateScrollAlpha()
    }
}
