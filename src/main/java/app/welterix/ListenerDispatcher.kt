package app.welterix

/**
 * Lets callers post runnables and register delayed runnables.
 */
interface ListenerDispatcher {
    fun post(runnable: Runnable)
    fun addListener(listener: Runnable)
}
