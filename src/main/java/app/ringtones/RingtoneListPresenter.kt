/*
 * On attach, builds the selection list: the default entry first, then one CategorySelection per
 * repository category holding at least one ringtone, in repository order.
 */
package app.ringtones

import app.ringtone3.CategorySelection
import app.ringtone3.DefaultRingtoneSelection
import app.ringtones2.RingtoneRepository

class RingtoneListPresenter(
    callback: RingtoneListBinder,
    private val ringtoneRepository: RingtoneRepository
) : RingtoneAttachListener {

    private val callback: RingtoneListCallback = callback

    override fun onAttachedToWindow() {
        val selections = ArrayList<Any>()
        selections.add(DefaultRingtoneSelection)
        ringtoneRepository.getCategoryIds().forEach { categoryId ->
            if (ringtoneRepository.getRingtoneIdsByCategory(categoryId).isNotEmpty()) {
                selections.add(CategorySelection(categoryId))
            }
        }
        callback.setRingtones(selections)
    }
}
