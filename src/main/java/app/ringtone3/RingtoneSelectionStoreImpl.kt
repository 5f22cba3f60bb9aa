/*
 * Keeps the current ringtone filter in memory, starting with DefaultRingtoneSelection. Listeners
 * are notified synchronously, in the order they were added, each time the value really changes.
 */
package app.ringtone3

import app.ringtone3.RingtoneSelectionStore.SelectionListener

class RingtoneSelectionStoreImpl : RingtoneSelectionStore {

    override var selection: RingtoneFilter = DefaultRingtoneSelection
        set(newSelection) {
            // CategorySelection is a plain class, so two instances with the same categoryId are
            // not equal and still trigger notification.
            if (field == newSelection) {
                return
            }
            field = newSelection
            for (listener in listeners) {
                
                listener.onChanged()
            }
        }

    private val listeners = ArrayList<SelectionListener>()

    override fun removeListener(listener: SelectionListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: SelectionListener) {
        // A listener already present is not added again.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }
}
