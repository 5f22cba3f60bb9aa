package logging

import android.util.Log

/**
 * Writes to logcat; used by debuggable builds.
 */
class LogcatLogger : Logger {
    override fun log(message: String) {
        Log.d("SessionsKit", message)
    }
}
