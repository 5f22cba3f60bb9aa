/*
 * Abstract main dispatcher that also implements Delay; invokeOnTimeout passes straight to the
 * inherited default, so subclasses supply dispatching and delayed resumption.
 */
package app.dispose

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal abstract class ScheduledDispatcher : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle {
        return super.invokeOnTimeout(timeMillis, block, context)
    }
}
