package app.welterix

import androidx.core.widget.a_2

/**
 * Lets callers post runnables and register listeners of type a_2.
 */
interface ListenerDispatcher {
    fun post(runnable: Runnable)
    fun addListener(listener: a_2)
}
