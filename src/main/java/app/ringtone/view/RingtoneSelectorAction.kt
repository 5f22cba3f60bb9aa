/*
 * Declares the calls the selector view forwards: type taps, the bound id, and attach and detach.
 */
package app.ringtone.view

import ringtone.file.RingtoneSetType

interface RingtoneSelectorAction {
    fun selectRingtoneType(ringtoneType: RingtoneSetType)
    fun setRingtoneId(ringtoneId: String)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
