/*
 * Records or clears the planned time of a push type.
 */
package app.localpush

interface LocalPushScheduleStorage {
    fun store(type: LocalPushNotificationType, time: Long)
    fun remove(type: LocalPushNotificationType)
}
