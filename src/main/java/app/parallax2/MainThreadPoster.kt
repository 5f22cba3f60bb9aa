/*
 * Implements the repository's Poster by queueing each runnable on the given Handler.
 */
package app.parallax2

import android.os.Handler

internal class MainThreadPoster(private val handler: Handler) : ParallaxRepositoryImpl.Poster {
    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
