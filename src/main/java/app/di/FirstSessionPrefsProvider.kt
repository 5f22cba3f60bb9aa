/*
 * Each invoke creates a new SharedPreferencesSessionClock, but separate instances still read the
 * same stored data, since Android returns one SharedPreferences object per file name.
 */
package app.di

import android.content.Context
import app.session2.SharedPreferencesSessionClock

/**
 * First-session time, kept in the private "first_session_jvm" file.
 */
object FirstSessionPrefsProvider : () -> SharedPreferencesSessionClock {
    override fun invoke(): SharedPreferencesSessionClock = SharedPreferencesSessionClock(
        AppGraph.current.context.getSharedPreferences("first_session_jvm", Context.MODE_PRIVATE),
        AppGraph.current.clock.value,
    )
}
