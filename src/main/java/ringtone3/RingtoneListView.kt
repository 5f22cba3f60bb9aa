/*
 * Operations the ringtone presenter uses to show, hide and fill the list.
 */
package ringtone3

internal interface RingtoneListView {

    fun setVisible(visible: Boolean)

    fun setRingtones(ringtones: ArrayList<Any>)
}
