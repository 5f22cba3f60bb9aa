/*
 * Reloads the whole ringtone list whenever the ringtone selection changes.
 */
package ringtone3

import app.ringtone3.RingtoneSelectionStore

internal class RingtoneFilterListener(
    private val presenter: RingtonePresenter
) : RingtoneSelectionStore.SelectionListener {

    override fun onChanged() {
        presenter.loadRingtones()
    }
}
