/*
 * Lists the view effects the selector logic drives: closing, tinting and the set-type confirmation
 * dialog.
 */
package app.ringtone.view

import androidx.annotation.ColorRes
import ringtone.file.RingtoneSetType

internal interface RingtoneSelectorUi {
    fun dismissPicker()
    fun tintLabels(@ColorRes colorRes: Int)
    fun tintBackground(@ColorRes colorRes: Int)
    fun showRingtoneTypeDialog(ringtoneType: RingtoneSetType)
}
