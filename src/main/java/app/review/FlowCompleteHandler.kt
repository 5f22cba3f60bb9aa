/*
 * Completion listener for the launched in-app review flow; if that flow task succeeded, it calls
 * onFinished on every listener held by the owning ReviewControllerImpl.
 */
package app.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FlowCompleteHandler<T>(
    private val flow: Task<T>,
    private val owner: ReviewControllerImpl
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {

        if (flow.isSuccessful) {
            for (listener in owner.listeners) {
                listener.onFinished()
            }
        }
    }
}
