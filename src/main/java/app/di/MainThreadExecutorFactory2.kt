/*
 * Builds a HandlerScheduler from the main looper's thread and a Handler that posts onto that same
 * looper.
 */
package app.di

import android.os.Handler
import android.os.Looper
import ui2.HandlerScheduler

internal object MainThreadExecutorFactory2 : () -> HandlerScheduler {
    override fun invoke(): HandlerScheduler {
        val looper = Looper.getMainLooper()
        return HandlerScheduler(looper.thread, Handler(looper))
    }
}
