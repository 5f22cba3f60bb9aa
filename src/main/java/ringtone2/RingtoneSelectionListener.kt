/*
 * When TabSelector reports a selected ringtone, opens the preview only on the row currently bound
 * to that id; unbound rows ignore it.
 */
package ringtone2

import app.tabs.state.TabSelector

class RingtoneSelectionListener(
    val presenter: RingtoneRowPresenterImpl
): TabSelector.RingtoneListener {

    override fun onRingtoneSelected(ringtoneId: String) {
        val content = presenter.content ?: return
        if (content.ringtoneId != ringtoneId) return
        presenter.view.showRingtonePreview(ringtoneId)
    }

}
