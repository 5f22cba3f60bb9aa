/*
 * Declares assigning a ringtone by id to a system sound slot.
 */
package ringtone.file

interface RingtoneSetter {

    fun setRingtone(
        ringtoneId: String,
        ringtoneSetType: RingtoneSetType
    ): Boolean

}
