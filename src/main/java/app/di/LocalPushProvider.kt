/*
 * Assembles a new local push scheduler per call, built on a schedule manager that drives the
 * system AlarmManager, together with the dev mode store and the clock.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import app.localpush.LocalPushSchedulerImpl
import com.ralvalor.wallpaper.local_push.LocalPushScheduleManagerImpl

object LocalPushProvider : () -> LocalPushSchedulerImpl {
    /**
     * "alarm" is the standard alarm service name, and the cast fails if a different service comes
     * back. The schedule manager and the private "local_push_notification" preferences are created
     * anew on each call.
     */
    override fun invoke(): LocalPushSchedulerImpl = LocalPushSchedulerImpl(
        AppGraph.current.devModeStore.value,
        LocalPushScheduleManagerImpl(
            (AppGraph.current.context.getSystemService("alarm") as AlarmManager),
            AppGraph.current.bootManager.value,
            AppGraph.current.wallpaperEventTracker.value,
            AppGraph.current.context,
        ),
        AppGraph.current.context.getSharedPreferences("local_push_notification", Context.MODE_PRIVATE),
        AppGraph.current.clock.value,
    )
}
