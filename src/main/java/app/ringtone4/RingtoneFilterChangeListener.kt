/*
 * Re-colours the presenter's card whenever the selected ringtone filter in the selection store
 * changes.
 */
package app.ringtone4

import app.ringtone3.RingtoneSelectionStore

class RingtoneFilterChangeListener(
    private val presenter: RingtoneFilterPresenter
) : RingtoneSelectionStore.SelectionListener {

    override fun onChanged() {
        presenter.updateCardColors()
    }
}
