/*
 * Shows toast messages from any thread: a call made off the given UI thread is wrapped in a
 * ToastTask and posted to the handler, which calls setFlag again on the handler's thread.
 */
package app.toast

import android.content.Context
import android.os.Handler
import android.widget.Toast
import app.callback.StringFlagListener

class ToastPresenter(
    private val context: Context,
    private val uiThread: Thread,
    private val handler: Handler
) : StringFlagListener {

    override fun setFlag(message: String, flag: Boolean) {

        // hop to UI thread if necessary
        if (Thread.currentThread() != uiThread) {
            // A toast is shown from the UI thread; the posted task re-enters this method, and the
            // check passes there when the handler runs on uiThread.
            val task = ToastTask(this, message, flag)
            handler.post(task)
            return
        }

        // flag selects the long display duration
        Toast.makeText(context, message, if (flag) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
