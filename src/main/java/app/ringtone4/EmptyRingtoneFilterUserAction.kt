/*
 * Does nothing for every user action; the item view uses it in edit mode instead of a real
 * presenter.
 */
package app.ringtone4

import app.ringtone3.RingtoneFilter

internal class EmptyRingtoneFilterUserAction: RingtoneFilterUserAction {

    override fun onClick() {
    }

    override fun bindFilter(ringtoneFilter: RingtoneFilter) {
    }

    override fun onAttachedToWindow() {
    }

    override fun onDetachedFromWindow() {
    }
}
