/*
 * Checks local pushes through the shared main-screen harness. Starting the app schedules alarms.
 * Firing an alarm's PendingIntent posts a notification, and that notification's content intent
 * opens MainActivity and reports a click event with the push id. One test cancels the alarms and
 * relaunches to check that the stored pushes come back at the same trigger times. The last test
 * completes onboarding and looks for the permission screen, and onboarding is reset after every
 * test.
 */
package localpush

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.sdk.appkits.notification.permission.internal.NotificationPermissionTransparentActivity
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.value
import com.ralvalor.wallpaper.boot.BootManagerImpl
import com.ralvalor.wallpaper.main_activity.MainActivity
import onboardingmanager.DefaultOnBoardingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications: the local pushes the start schedules (again after a reboot), and the permission asked after onboarding. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : MainScreenTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Cast to the default manager so the tests can call reset and complete directly.
     */
    private val onBoarding get() = SolleVik.getOnBoardingManager().onBoardingManager as DefaultOnBoardingManager

    @After
    fun onBoardingNotDone() = onBoarding.reset()

    @Test
    fun theStartSchedulesTheOffersWhoseAlarmPostsANotificationThatOpensTheApp() {
        MainScreen.start()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // A single start schedules five offers.
        assertEquals(5, alarms.size)

        // Sending the operation does what the alarm would do when it fires.
        alarms.first().operation!!.send()
        MainScreen.idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        MainScreen.started()
        notification.contentIntent.send()
        MainScreen.idle()

        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aClickedNotificationReportsItsOwnPush() {
        MainScreen.start()
        // Fires every scheduled alarm, so all offers post their notifications.
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.forEach { it.operation!!.send() }
        MainScreen.idle()

        // 654124 is the D1 offer's notification; the other offers were posted too.
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(654124).contentIntent.send()
        MainScreen.idle()

        // Only the clicked notification's push is reported, even though the other offers were
        // posted too.
        assertEquals(listOf("d1_offer"), MainScreen.arrived("local_push_notif_clicked").map { it.value("push_id") })
    }

    @Test
    fun afterARebootTheStartSchedulesTheStoredPushesAgain() {
        MainScreen.start()
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        val times = shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtTime }
        val bootReceiver = ComponentName(app, BootManagerImpl.BootBroadcastReceiver::class.java)
        // The boot receiver must be enabled for a reboot to start the process again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(bootReceiver))

        // A reboot drops the alarms; the enabled boot receiver starts the process again.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }
        MainScreen.relaunch()

        // List equality depends on order, so this needs the same trigger times in the same order
        // as before the alarms were dropped.
        assertEquals(times, shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun theEndOfOnboardingAsksTheNotificationPermission() {
        MainScreen.start()

        onBoarding.complete()
        MainScreen.idle()

        val started = MainScreen.started().map { it.component!!.className }
        // Only membership is checked, since other activities may start along with the permission
        // screen.
        assertTrue(NotificationPermissionTransparentActivity::class.java.name in started)
    }
}
