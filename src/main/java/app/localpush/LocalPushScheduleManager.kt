/*
 * Schedules local push reminders, either normally or with short developer delays.
 */
package app.localpush

interface LocalPushScheduleManager {
    fun initialize()
    fun scheduleDeveloperMinuteReminder()
    fun scheduleDeveloperSecondReminder()
    fun scheduleReEngagementReminder()
}
