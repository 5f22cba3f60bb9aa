/*
 * The three sound slots a ringtone can be assigned to.
 */
package settings.ringtone

enum class RingtoneType {
    RINGTONE,
    NOTIFICATION,
    ALARM,
}
