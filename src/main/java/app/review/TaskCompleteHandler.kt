package app.review

import androidx.core.view.j_2
import app.remoteconfig.RemoteConfigImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

// type 0 handles the review info request, any other type a remote config fetch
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
                    for (listener in impl.listeners) {
                        listener.onReady()
                    }
                }
            }
            else -> {
                val impl = target as RemoteConfigImpl
                // Once initialized, later fetch completions are ignored entirely.
                if (!impl.initialized) {

                    if (task.isSuccessful) {
                        impl.firebaseConfig.onFetchSucceeded()
                    }
                    // Posted to mainThread whether or not the fetch succeeded.
                    val runnable = j_2(impl, 25)
                    impl.mainThread.post(runnable)
                }
            }
        }
    }
}
