package reporting

import android.util.Log

/**
 * Non-fatal errors of the app: each one is written to the log, so a failure that the app goes on
 * after is still seen.
 */
class ErrorReporter {

    fun record(throwable: Throwable) {
        Log.e(TAG, "Non-fatal error", throwable)
    }

    fun report(throwable: Throwable) = record(throwable)

    companion object {
        private const val TAG = "ErrorReporter"

        val instance = ErrorReporter()
    }
}
