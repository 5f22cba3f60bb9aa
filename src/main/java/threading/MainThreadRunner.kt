package threading

import com.amazon.device.ads.w_2

/**
 * Lets callers check whether they are already on the main thread before posting work.
 */
interface MainThreadRunner {
    fun execute(runnable: w_2)

    fun isOnMainThread(): Boolean
}
