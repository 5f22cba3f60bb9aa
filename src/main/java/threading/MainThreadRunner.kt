/*
 * Abstraction for posting work to the main thread and checking whether the caller is on it.
 */
package threading


interface MainThreadRunner {
    fun execute(runnable: Runnable)

    fun isOnMainThread(): Boolean
}
