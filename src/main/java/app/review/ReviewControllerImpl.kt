package app.review

import a5.q_2
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.constraintlayout.core.state.e_2
import app.actions.ActionDispatcher
import solvoza.SolvoZaLogger
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import e5.a_2
import e5.b_2
import f5.g_2
import f5.i_2
import feedback.ReviewRequestCallback

/**
 * requestReview obtains ReviewInfo, and launch shows the review flow once that info is present.
 */
class ReviewControllerImpl(
    val dismissManager: ActionDispatcher,
    val eventKitManager: SolvoZaLogger
) : ReviewController {

    /**
     * Set by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var manager: com.google.android.play.core.review.b_2
    /**
     * Stays null until a request succeeds, and launch does nothing while it is null.
     */
    var reviewInfo: ReviewInfo? = null
    var ready = false

    val listeners = ArrayList<ReviewController.ReviewCallback>()

    override fun initialize(context: Context) {
        // Uses the application context when there is one, otherwise the given context.
        val ctx = context.applicationContext ?: context
        manager = com.google.android.play.core.review.b_2(b_2(ctx))
    }

    override fun addListener(listener: ReviewRequestCallback) {
        // Duplicate registrations are ignored, so each listener hears an event once.
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun removeListener(listener: ReviewRequestCallback) {
        listeners.remove(listener)
    }

    override fun isReady() = ready
    override fun reset() {
        ready = false
    }

    override fun requestReview() {

        // ask the Play Store service for the review info
        val service = manager.a
        val logger = b_2.c
        logger.a("requestInAppReview (%s)", service.b)
        val task: Task<ReviewInfo>
        // Without a service connection the task fails at once; the error is logged only when
        // PlayCore error logging is enabled.
        if (service.a == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e(
                    "PlayCore",
                    g_2.b(logger.a, "Play Store app is either not installed or not the official version", arrayOf<Any>())
                )
            }
            task = Tasks.forException(a_2())
        } else {
            val source = TaskCompletionSource<ReviewInfo>()
            val connection = service.a
            val request = i_2(service, source, source, 1)
            // The source is recorded on the connection under its lock before the start runnable is
            // posted.
            synchronized(connection.f) {
                connection.e.add(source)
                source.task.addOnCompleteListener(q_2(connection, source, 1))
            }
            synchronized(connection.f) {
                // getAndIncrement returns the previous count, so any value above 0 means an
                // earlier request already counted.
                if (connection.k.getAndIncrement() > 0) {
                    val connectionLogger = connection.b
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", g_2.b(connectionLogger.a, "Already connected to the service.", arrayOf<Any>()))
                    }
                }
            }
            val start = i_2(connection, source, request, 0)
            connection.a().post(start)
            task = source.task
        }
        // Every outcome, including the immediate failure, reaches TaskCompleteHandler with type 0.
        task.addOnCompleteListener(TaskCompleteHandler(this, 0))
    }

    override fun launch(activity: Activity) {

        val flowInfo: ReviewInfo? = reviewInfo
        if (flowInfo != null) {
            val manager: com.google.android.play.core.review.b_2 = manager
            val flow = manager.a(activity, flowInfo)
            // Listeners get onFinished only if this flow succeeds.
            flow.addOnCompleteListener(FlowCompleteHandler(flow, this))
            flow.addOnCanceledListener(
                e_2(
                    12
                )
            )
        }
    }
}
