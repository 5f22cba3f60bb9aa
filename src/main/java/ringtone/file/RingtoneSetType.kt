/*
 * Lists the three system sound slots a ringtone can be assigned to.
 */
package ringtone.file

enum class RingtoneSetType {
    RINGTONE,
    NOTIFICATION,
    ALARM
}
