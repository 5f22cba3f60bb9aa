/*
 * Coroutine exception handler that, on API 26 and 27 only, forwards an exception to the thread
 * pre-handler obtained reflectively from Thread. The lookup runs once, and its outcome is cached
 * in a volatile field in which the instance itself means not looked up yet.
 */
package app.dispose

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PreHandlerExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // The uncaught exception pre-handler is only looked up on API 26 and 27
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
            val current = _preHandler
            // Any other value is the cached lookup result, either a Method or null.
            val preHandler: Method? = if (current !== this) {
                current as Method?
            } else {
                val method = try {
                    Thread::class.java
                        .getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                            Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                        }
                } catch (e: Throwable) {
                    null
                }
                _preHandler = method
                method
            }
            // If the static call returns null or a non-handler, nothing is forwarded.
            val handler =
                (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    @Volatile
    private var _preHandler: Any? = this

    // this == undefined, null == no method
}
