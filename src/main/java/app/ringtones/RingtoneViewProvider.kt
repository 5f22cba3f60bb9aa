/*
 * Chooses the view's attach listener: a no-op in the layout editor, otherwise a presenter fed by
 * the app graph's ringtone repository, which must be set.
 */
package app.ringtones

import app.di.AppGraph
import app.functions.ValueFactory

class RingtoneViewProvider(private val view: RingtoneListView) : ValueFactory<RingtoneAttachListener> {

    override fun invoke(): RingtoneAttachListener {
        if (view.isInEditMode) {
            return NoOpRingtoneAttachListener()
        }
        return RingtoneListPresenter(
            RingtoneListBinder(view),
            AppGraph.instance!!.ringtoneRepository.value
        )
    }
}
