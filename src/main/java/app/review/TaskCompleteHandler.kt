package app.review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

// type 0 handles the review info request; the remote config fetch that used other types now
// completes in RemoteConfigImpl itself
class TaskCompleteHandler<T>(
    private val target: Any,
    private val type: Int
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if target does not match the type given.
                val impl = target as ReviewControllerImpl

                // A failed request leaves reviewInfo unchanged and notifies no listener.
                if (task.isSuccessful) {
                    impl.reviewInfo = task.result as ReviewInfo
                    impl.ready = true
                    for (listener in impl.listeners) {
                        listener.onReady()
                    }
                }
            }
        }
    }
}
