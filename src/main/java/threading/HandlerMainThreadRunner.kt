package threading

import android.os.Handler
import com.amazon.device.ads.w_2

class HandlerMainThreadRunner(val handler: Handler) : MainThreadRunner {
    override fun execute(runnable: w_2) {
        handler.post(runnable)
    }

    override fun isOnMainThread(): Boolean {
        // Main means the thread of the handler's own looper.
        return Thread.currentThread() == handler.looper.thread
    }
}
