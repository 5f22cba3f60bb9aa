/*
 * Builds an asynchronous Handler for a looper, choosing a reflective path by API level. On first
 * use of the object, the init block tries to wrap a main-looper handler in ErrorCallbackRunnable.
 * Any failure there becomes null through runCatching.
 */
package app.dispose

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

internal object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        // On API 28 and up, createAsync is called reflectively, and its exceptions are not caught
        // here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Asynchronous handler through Handler.createAsync
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Before API 28, the hidden three-argument constructor is tried; only
            // NoSuchMethodException is caught, so other reflection failures propagate.
            try {
                // Hidden constructor taking the async flag
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ).newInstance(
                    looper,
                    null,
                    true
                )
            } catch (e: NoSuchMethodException) {
                // When that constructor is absent, fall back to an ordinary synchronous Handler.
                Handler(looper)
            }
        }
    }

    init {
        val preHandler: ScheduledDispatcher? =
            runCatching { ErrorCallbackRunnable(createHandler(Looper.getMainLooper())) }.getOrNull()
    }
}
