/*
 * Keeps the planned time of each local push type in memory, persists the times as one JSON object
 * in SharedPreferences and passes each time to the schedule storage. initialize loads that JSON
 * once, re-stores future times, removes past ones from storage and, if nothing was saved,
 * schedules the default offers in day units. scheduleIfAbsent never overwrites a type that is
 * already planned, so the developer methods clear the map to force every type to be rescheduled in
 * minute or second units.
 */
package app.localpush

import android.content.SharedPreferences
import app.clock.Clock
import devmode.DevModeStore
import org.json.JSONObject
import java.util.concurrent.TimeUnit

private const val LOCAL_PUSH_NOTIFICATIONS = "local_push_notifications"

private val DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
private val SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)

class LocalPushSchedulerImpl(
    private val developerModeManager: DevModeStore,
    private val scheduleStorage: LocalPushScheduleStorage,
    private val preferences: SharedPreferences,
    private val timeManager: Clock
) : LocalPushScheduleManager {

    private var initialized = false

    // Planned time per type, filled only by initialize and scheduleIfAbsent and written to
    // preferences by saveScheduledTimes.
    private val scheduledTimes = mutableMapOf<LocalPushNotificationType, Long>()

    override fun scheduleDeveloperMinuteReminder() {
        if (!developerModeManager.isDev())
            throw IllegalStateException("Must be developer")

        if (!initialized) {
            initialize()
        }
        // Clearing first lets scheduleIfAbsent plan every type again. The storage is not asked to
        // remove old times; it only receives the new ones.
        scheduledTimes.clear()
        scheduleIfAbsent(LocalPushNotificationType.D7_RE_ENGAGEMENT, MINUTE_MILLIS)
        scheduleDefaultOffers(MINUTE_MILLIS)
    }

    override fun scheduleReEngagementReminder() {
        // The delay is DAY_MILLIS times dayDelay 7, so seven days from now. If the type is already
        // planned, nothing changes and nothing is saved.
        if (scheduleIfAbsent(LocalPushNotificationType.D7_RE_ENGAGEMENT, DAY_MILLIS)) {
            saveScheduledTimes()
        }
    }

    override fun scheduleDeveloperSecondReminder() {
        if (!developerModeManager.isDev())
            throw IllegalStateException("Must be developer")

        if (!initialized) {
            initialize()
        }
        scheduledTimes.clear()
        scheduleIfAbsent(LocalPushNotificationType.D7_RE_ENGAGEMENT, SECOND_MILLIS)
        scheduleDefaultOffers(SECOND_MILLIS)
    }

    private fun scheduleIfAbsent(type: LocalPushNotificationType, delayMs: Long): Boolean {
        if (!initialized) {
            initialize()
        }
        if (scheduledTimes.containsKey(type))
            return false

        val nextTime = timeManager.now()
        // The unit is scaled by the type's dayDelay. D14_OFFER lands 14 minutes from now with
        // MINUTE_MILLIS and 14 days from now with DAY_MILLIS.
        val dateToSchedule = nextTime + delayMs * type.dayDelay
        scheduledTimes[type] = dateToSchedule
        scheduleStorage.store(type, dateToSchedule)
        return true
    }

    // Plans every variant 1 type that is not yet planned, then saves the whole map, which also
    // persists any re-engagement entry added before this call.
    private fun scheduleDefaultOffers(delayMs: Long) {
        val defaultOffers = LocalPushNotificationType.values()
            .filter { it.variant == 1 }
        defaultOffers.forEach { scheduleIfAbsent(it, delayMs) }

        saveScheduledTimes()
    }

    private fun saveScheduledTimes() {
        val scheduledOffers = JSONObject()
        scheduledTimes.forEach { (type, timestamp) -> scheduledOffers.put(type.key, timestamp) }
        preferences.edit()
            .putString(LOCAL_PUSH_NOTIFICATIONS, scheduledOffers.toString())
            .apply()
    }

    override fun initialize() {
        if (initialized) return
        // Set before scheduling the defaults so that the nested scheduleIfAbsent calls do not
        // re-enter this method.
        initialized = true
        val scheduledOffers = preferences.getString(LOCAL_PUSH_NOTIFICATIONS, "{}")!!
        val scheduledJson = JSONObject(scheduledOffers)
        scheduledJson.keys().forEach {
            // An unknown key in the stored JSON throws, so renaming a type key makes previously
            // saved data unreadable here.
            val type = LocalPushNotificationType.values()
                .firstOrNull { type -> type.key == it }
                ?: throw IllegalStateException("Cannot find push with id $it. Be sure push ids does not changed.")

            val time = scheduledJson.getLong(it)
            scheduledTimes[type] = time
        }

        // Drop the pushes whose time has passed, schedule the others again
        scheduledTimes.entries.forEach { (type, time) ->
            val now = timeManager.now()

            // Past times are removed only from storage and stay in the map, so scheduleIfAbsent
            // still treats those types as planned.
            if (time < now) {
                scheduleStorage.remove(type)
            } else {
                scheduleStorage.store(type, time)
            }
        }

        // Nothing stored yet: schedule the default offers
        if (scheduledTimes.isEmpty()) {
            // With DAY_MILLIS the offers land 1, 3, 7, 14 and 30 days out; the variant 2
            // re-engagement push is not included.
            scheduleDefaultOffers(DAY_MILLIS)
        }
    }
}
