/*
 * Supplies a MainThreadRunner backed by a Handler on the main looper, so the work it posts runs on
 * the UI thread.
 */
package app.di3

import android.os.Handler
import android.os.Looper
import threading.HandlerMainThreadRunner
import threading.MainThreadRunner

class HandlerProvider constructor() : () -> MainThreadRunner {
    override fun invoke(): MainThreadRunner {
        val handler: MainThreadRunner = HandlerMainThreadRunner(Handler(Looper.getMainLooper()))
        return handler
    }
}
