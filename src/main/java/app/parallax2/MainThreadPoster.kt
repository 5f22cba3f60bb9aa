package app.parallax2

import android.os.Handler
import com.amazon.aps.ads.util.adview.g_2

/**
 * Runs posted work on the thread of the given Handler's looper.
 */
internal class MainThreadPoster(private val handler: Handler) : ParallaxRepositoryImpl.Poster {
    override fun post(runnable: g_2) {
        handler.post(runnable)
    }
}
