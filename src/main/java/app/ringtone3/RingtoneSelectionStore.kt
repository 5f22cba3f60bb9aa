/*
 * Holds the current ringtone filter and lets listeners hear when it changes.
 */
package app.ringtone3

interface RingtoneSelectionStore {

    var selection: RingtoneFilter

    interface SelectionListener {

        fun onChanged()
    }

    fun removeListener(listener: SelectionListener)

    fun addListener(listener: SelectionListener)
}
